/*
 * Lets the player switch sound on or off, pick one of three difficulty modes, and return to the
 * menu. Each option is drawn with a texture chosen from the current preference and the option's
 * index. Its hit box is built from that texture at the same coordinates render uses. A touch is
 * mapped through the camera and tested against every box, and any change is written to the static
 * CrazyCar preferences and saved at once.
 */
package ru.zenvafen.dev.crazycar.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import ru.zenvafen.dev.crazycar.CrazyCar;
import ru.zenvafen.dev.crazycar.sprites.ModeCheck;
import ru.zenvafen.dev.crazycar.sprites.SoundCheck;

public class SettingsState extends State{

    private Rectangle sndOnBox, sndOffBox, modeEasyBox, modeNormalBox, modeHardcoreBox, btnBackBox;

    private Texture bgImg, btnBack;
    private SoundCheck sndCheck;
    private ModeCheck modeCheck;

    private Vector3 touchPos;
    private Rectangle touchRect;

    public SettingsState(GameStateManager gsm) {
        super(gsm);

        camera.setToOrtho(false, CrazyCar.WIDTH, CrazyCar.HEIGHT);

        bgImg = new Texture(Gdx.files.internal("settingsSrc/bg.png"));
        btnBack =  new Texture(Gdx.files.internal("settingsSrc/back.png"));

        sndCheck = new SoundCheck();
        // Box sizes are read once here, from the textures for the settings current at
        // construction.
        sndOnBox = new Rectangle(162, 650, sndCheck.getSoundCheckTexture(CrazyCar.PREFS_SOUND_OFF,0).getWidth(), sndCheck.getSoundCheckTexture(CrazyCar.PREFS_SOUND_OFF,0).getHeight());
        sndOffBox = new Rectangle(162, 608, sndCheck.getSoundCheckTexture(CrazyCar.PREFS_SOUND_OFF,1).getWidth(), sndCheck.getSoundCheckTexture(CrazyCar.PREFS_SOUND_OFF,1).getHeight());

        modeCheck = new ModeCheck();

        touchPos = new Vector3();
        touchRect = new Rectangle();

        modeEasyBox = new Rectangle(144, 548, modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,0).getWidth(), modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,0).getHeight());
        modeNormalBox = new Rectangle(144, 506, modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,1).getWidth(), modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,1).getHeight());
        modeHardcoreBox = new Rectangle(144, 464, modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,2).getWidth(), modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,2).getHeight());

        btnBackBox = new Rectangle(30, 740, btnBack.getWidth(), btnBack.getHeight());
    }

    @Override
    protected void handleInput() {
        // isTouched stays true while the finger is held, so each action below is also guarded by
        // the current value and fires only when it would change something. Holding a finger on a
        // box saves once, not on every frame.
        if(Gdx.input.isTouched()){
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0f);
            camera.unproject(touchPos);
            touchRect.set(touchPos.x,touchPos.y, 1,1);

            // Turning sound on clears PREFS_SOUND_OFF and starts the background music. Turning it
            // off sets the flag and stops the music.
            if(touchRect.overlaps(sndOnBox) && CrazyCar.PREFS_SOUND_OFF){
                CrazyCar.PREFS_SOUND_OFF = !CrazyCar.PREFS_SOUND_OFF;
                CrazyCar.bgMusic.play();
                CrazyCar.SavePrefs();
            }

            if(touchRect.overlaps(sndOffBox) && !CrazyCar.PREFS_SOUND_OFF){
                CrazyCar.PREFS_SOUND_OFF = !CrazyCar.PREFS_SOUND_OFF;
                CrazyCar.bgMusic.stop();
                CrazyCar.SavePrefs();
            }

            // The three boxes from top to bottom are modes 0, 1 and 2. The mode picked here
            // selects which jump counters PlayState and GameOverState use.
            if (touchRect.overlaps(modeEasyBox) && CrazyCar.PREFS_MODE != 0){
                CrazyCar.PREFS_MODE = 0;
                CrazyCar.SavePrefs();
            }

            if (touchRect.overlaps(modeNormalBox) && CrazyCar.PREFS_MODE != 1){
                CrazyCar.PREFS_MODE = 1;
                CrazyCar.SavePrefs();
            }

            if (touchRect.overlaps(modeHardcoreBox) && CrazyCar.PREFS_MODE != 2){
                CrazyCar.PREFS_MODE = 2;
                CrazyCar.SavePrefs();
            }

            // Back has no guard, so it replaces this state on the first frame of the touch.
            if(touchRect.overlaps(btnBackBox)){
                gsm.set(new MenuState(gsm));
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        sb.draw(bgImg, CrazyCar.WIDTH/2f - bgImg.getWidth()/2, 0f);
        sb.draw(sndCheck.getSoundCheckTexture(CrazyCar.PREFS_SOUND_OFF,0), 162f, 650f);
        sb.draw(sndCheck.getSoundCheckTexture(CrazyCar.PREFS_SOUND_OFF,1), 162f, 608f);
        sb.draw(modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,0), 144f, 548f);
        sb.draw(modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,1), 144f, 506f);
        sb.draw(modeCheck.getModeCheckTexture(CrazyCar.PREFS_MODE,2), 144f, 464f);
        sb.draw(btnBack, 30f, 740f);
        sb.end();
    }

    @Override
    public void dispose() {
        bgImg.dispose();
        sndCheck.dispose();
        modeCheck.dispose();
        btnBack.dispose();
    }
}
