package ru.zenvafen.dev.crazycar.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import ru.zenvafen.dev.crazycar.CrazyCar;

/**
 * Desktop start: opens the game in a window of the design size.
 */
public class DesktopLauncher {
    /**
     * The window takes the design size, with the float constants cast to int.
     */
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode((int) CrazyCar.ORIGINAL_WIDTH, (int) CrazyCar.ORIGINAL_HEIGHT);
        // Car gravity is added once a frame, so the frame rate is held at a phone's 60.
        config.setForegroundFPS(60);
        // The desktop has no ad service, so the game gets a handler that only logs.
        new Lwjgl3Application(new CrazyCar(new AdHandlerStub()), config);
    }
}
