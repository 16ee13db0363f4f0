/*
 * Loads four sound-setting checkmark textures, an on and an off image for each of two rows, and
 * returns the one to draw given whether sound is off. They are shared and freed together by
 * dispose.
 */
package ru.zenvafen.dev.crazycar.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class SoundCheck {

    private Texture sndOnOn;
    private Texture sndOnOff;
    private Texture sndOffOn;
    private Texture sndOffOff;


    public SoundCheck(){
        sndOnOn = new Texture(Gdx.files.internal("settingsSrc/sndOnOn.png"));
        sndOnOff = new Texture(Gdx.files.internal("settingsSrc/sndOnOff.png"));
        sndOffOn = new Texture(Gdx.files.internal("settingsSrc/sndOffOn.png"));
        sndOffOff = new Texture(Gdx.files.internal("settingsSrc/sndOffOff.png"));
    }

    /**
     * Устанавливаем прорисовку галочки
     * @param check_off выключен ли звук
     * @param rej пункт, для которого рисуется галочка
     * @return текстура галочки
     */
    public Texture getSoundCheckTexture(boolean check_off, int rej) {
        // Row 0 is checked when sound is on and row 1 when it is off. For example, check_off true
        // gives sndOnOff for rej 0 and sndOffOn for rej 1. Any other rej gives sndOnOn.
        return  rej == 0 ?  !check_off ? sndOnOn : sndOnOff  :
                rej == 1 ?  check_off ? sndOffOn : sndOffOff  :
                    sndOnOn;

    }

    /**
     * Frees all four textures; no texture returned earlier may be drawn after this.
     */
    public void dispose(){
        sndOnOn.dispose();
        sndOnOff.dispose();
        sndOffOn.dispose();
        sndOffOff.dispose();

    }


}
