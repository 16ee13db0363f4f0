/*
 * Shows the end-of-round screen: it draws the best and the latest jump counts for the current
 * difficulty mode and offers replay and settings buttons. A touch is mapped through the camera
 * into world coordinates and tested against rectangles placed where the buttons are drawn. A hit
 * replaces this state through the GameStateManager. The digit cursors are fields that render moves
 * right and then resets on every frame.
 */
package ru.zenvafen.dev.crazycar.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;

import ru.zenvafen.dev.crazycar.CrazyCar;
import ru.zenvafen.dev.crazycar.sprites.Number;

public class GameOverState extends State{
    private Rectangle btnRePlayBox,btnSettingsBox;
    private Vector3 touchPos;
    private long timeCreate;
    /**
     * Left x of the next digit for the best and the last count. Render moves them right by one
     * digit width at a time and puts them back to 182 after each frame.
     */
    private int bestStartPos,lastStartPos;
    private int MAX_JUMPS,LAST_JUMPS;
    private Number number;

    private Texture bgImg, btnRePlay, btnSettings;

    public GameOverState(final GameStateManager gsm) {
        super(gsm);

        CrazyCar.paused = false;

        camera.setToOrtho(false, CrazyCar.WIDTH, CrazyCar.HEIGHT);

        number = new Number();

        touchPos = new Vector3();

        bgImg = new Texture(Gdx.files.internal("gameoverSrc/bgGameOverState.png"));
        btnRePlay = new Texture(Gdx.files.internal("gameoverSrc/rePlaybtn.png"));
        btnSettings = new Texture(Gdx.files.internal("commonSrc/btnSettings.png"));

        btnRePlayBox = new Rectangle(CrazyCar.WIDTH/2f - btnRePlay.getWidth() / 2, 200f, btnRePlay.getWidth(), btnRePlay.getHeight());
        // Uses the same x as the settings draw call: half of the gap left of the replay button,
        // minus half the settings width. The image sits centered in that gap, and the hit area
        // matches it.
        btnSettingsBox = new Rectangle((CrazyCar.WIDTH/2f - btnRePlay.getWidth() / 2)/2f - btnSettings.getWidth()/2, 224f, btnSettings.getWidth(), btnSettings.getHeight());

        bestStartPos = 182; // Модифицируемые номер НЕ ТРОГАТЬ!
        lastStartPos = 182; // Модифицируемые номер НЕ ТРОГАТЬ!

        timeCreate = TimeUtils.nanoTime();
    }

    @Override
    protected void handleInput() {
        // Touches in the first 250,000,000 ns (a quarter second) after this screen appears are
        // ignored, so a finger still down as the round ends cannot press a button at once.
        if(Gdx.input.isTouched() && TimeUtils.nanoTime() - timeCreate > 250000000){
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0f);
            camera.unproject(touchPos);
            Rectangle touchRect = new Rectangle(touchPos.x, touchPos.y, 1, 1);
            if(touchRect.overlaps(btnRePlayBox)){
                gsm.set(new PlayState(gsm));
            }

            if (touchRect.overlaps(btnSettingsBox)) {
                gsm.set(new SettingsState(gsm));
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

        // рисуем рекорд
        if(CrazyCar.PREFS_MODE == 0) {
            MAX_JUMPS = CrazyCar.PREFS_MAX_JUMPS;
            LAST_JUMPS = CrazyCar.PREFS_LAST_JUMPS;
        }

        if(CrazyCar.PREFS_MODE == 1) {
            MAX_JUMPS = CrazyCar.PREFS_MAX_JUMPS_NORMAL;
            LAST_JUMPS = CrazyCar.PREFS_LAST_JUMPS_NORMAL;
        }

        if(CrazyCar.PREFS_MODE == 2) {
            MAX_JUMPS = CrazyCar.PREFS_MAX_JUMPS_HARDCORE;
            LAST_JUMPS = CrazyCar.PREFS_LAST_JUMPS_HARDCORE;
        }

        // Each decimal digit is drawn with its own texture, left to right from x 182 at y 432. For
        // 37, the 3 goes at 182 and the 7 at 182 plus the width of the 3.
        for(int i = 0; i < String.valueOf(MAX_JUMPS).length(); i++){
            sb.draw(number.getNumberTexture(Character.getNumericValue(String.valueOf(MAX_JUMPS).charAt(i))), bestStartPos, 432f);
            bestStartPos += number.getNumberTexture(Character.getNumericValue(String.valueOf(MAX_JUMPS).charAt(i))).getWidth();
        }

        // рисуем последний рекорд
        for(int i = 0; i < String.valueOf(LAST_JUMPS).length(); i++){
            sb.draw(number.getNumberTexture(Character.getNumericValue(String.valueOf(LAST_JUMPS).charAt(i))), lastStartPos, 396f);
            lastStartPos += number.getNumberTexture(Character.getNumericValue(String.valueOf(LAST_JUMPS).charAt(i))).getWidth();
        }

        sb.draw(btnRePlay, CrazyCar.WIDTH/2f - btnRePlay.getWidth() / 2, 200f);
        sb.draw(btnSettings, (CrazyCar.WIDTH/2f - btnRePlay.getWidth() / 2)/2f - btnSettings.getWidth()/2, 224f);
        sb.end();
        // Without this reset the cursors would keep growing, and both numbers would slide right on
        // every frame.
        bestStartPos = 182; // ПОВТОРЯЕМ !!!!
        lastStartPos = 182; // ПОВТОРЯЕМ !!!!
    }

    @Override
    public void dispose() {
        number.dispose();
        bgImg.dispose();
        btnRePlay.dispose();
        btnSettings.dispose();
    }
}
