/*
 * Loads six difficulty-mode checkmark textures once, one on and one off image for each of modes 0,
 * 1 and 2, and hands back the one to draw for a given menu row. The textures are shared by every
 * lookup and live until dispose is called.
 */
package ru.zenvafen.dev.crazycar.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class ModeCheck {

    private Texture modeEasyOn;
    private Texture modeEasyOff;
    private Texture modeNormalOn;
    private Texture modeNormalOff;
    private Texture modeHardcoreOn;
    private Texture modeHardcoreOff;


    public ModeCheck(){
        modeEasyOn = new Texture(Gdx.files.internal("settingsSrc/modeEasyOn.png"));
        modeEasyOff = new Texture(Gdx.files.internal("settingsSrc/modeEasyOff.png"));
        modeNormalOn = new Texture(Gdx.files.internal("settingsSrc/modeNormalOn.png"));
        modeNormalOff = new Texture(Gdx.files.internal("settingsSrc/modeNormalOff.png"));
        modeHardcoreOn = new Texture(Gdx.files.internal("settingsSrc/modeHardcoreOn.png"));
        modeHardcoreOff = new Texture(Gdx.files.internal("settingsSrc/modeHardcoreOff.png"));
    }

    /**
     * Устанавливаем прорисовку галочки режима сложности
     * @param mode текущий режим
     * @param rej режим, для которого рисуется галочка
     * @return текстура галочки
     */
    public Texture getModeCheckTexture(int mode, int rej) {
        // rej picks the row and mode is the current setting. For example, mode 1 with rej 0 gives
        // modeEasyOff, and mode 1 with rej 1 gives modeNormalOn. A rej outside 0 to 2 falls
        // through to modeEasyOn.
        return  rej == 0 ?  mode == 0 ? modeEasyOn : modeEasyOff  :
                rej == 1 ?  mode == 1 ? modeNormalOn : modeNormalOff  :
                rej == 2 ?  mode == 2 ? modeHardcoreOn : modeHardcoreOff   :
                modeEasyOn;

    }

    /**
     * Frees all six textures at once. Any texture returned earlier becomes unusable, so call this
     * only after the last draw.
     */
    public void dispose(){
        modeEasyOn.dispose();
        modeEasyOff.dispose();
        modeNormalOn.dispose();
        modeNormalOff.dispose();
        modeHardcoreOn.dispose();
        modeHardcoreOff.dispose();

    }


}
