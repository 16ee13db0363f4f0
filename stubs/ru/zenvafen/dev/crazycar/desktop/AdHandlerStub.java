/*
 * Stand-in for the platform's ad service, which does not exist on the desktop: it only logs each
 * request and shows nothing.
 */
package ru.zenvafen.dev.crazycar.desktop;

import com.badlogic.gdx.Gdx;

import ru.zenvafen.dev.crazycar.AdHandler;

public class AdHandlerStub implements AdHandler {
    @Override
    public void showAds(boolean show) {
        Gdx.app.log("AdHandlerStub", "showAds(" + show + ")");
    }
}
