/*
 * Declares one callback that takes a flag to show or hide ads.
 */
package ru.zenvafen.dev.crazycar;

public interface AdHandler {
    public void showAds(boolean show);
}
