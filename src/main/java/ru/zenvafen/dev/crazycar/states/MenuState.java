/*
 * Shows the start menu with a background, a centered play button and a settings button. A touch is
 * mapped through the camera, and a hit switches to the play or settings state through the
 * GameStateManager.
 */
package ru.zenvafen.dev.crazycar.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;

import ru.zenvafen.dev.crazycar.CrazyCar;

public class MenuState extends State{

    private Rectangle btnStartBox,btnSettingsBox;
    /**
     * Holds the time of construction and is updated on each switch to settings. It gates the
     * settings button.
     */
    private long timeSoundCheck;

    private Texture bgImg, btnStartMenu, btnSettings;

    private Vector3 touchPos;
    /**
     * Reused on every frame, so a touch check allocates nothing.
     */
    private Rectangle touchRect;

    public MenuState(GameStateManager gsm) {
        super(gsm);
        camera.setToOrtho(false, CrazyCar.WIDTH, CrazyCar.HEIGHT);

        btnSettings = new Texture(Gdx.files.internal("commonSrc/btnSettings.png"));
        timeSoundCheck = TimeUtils.nanoTime();
        bgImg = new Texture(Gdx.files.internal("menuSrc/bgStart.png"));
        btnStartMenu = new Texture(Gdx.files.internal("menuSrc/playbtn.png"));
        // Centered in the gap left of the play button at y 164, matching the draw call in render,
        // so the hit area is exactly the drawn image.
        btnSettingsBox = new Rectangle((CrazyCar.WIDTH/2f - btnStartMenu.getWidth() / 2)/2f - btnSettings.getWidth()/2, 164f, btnSettings.getWidth(), btnSettings.getHeight());

        touchPos = new Vector3();
        touchRect = new Rectangle();

        btnStartBox = new Rectangle(CrazyCar.WIDTH/2f - btnStartMenu.getWidth() / 2, 142f, btnStartMenu.getWidth(), btnStartMenu.getHeight());
    }

    @Override
    protected void handleInput() {
        if(Gdx.input.isTouched()){
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0f);
            camera.unproject(touchPos);
            touchRect.set(touchPos.x,touchPos.y, 1,1);
            if(touchRect.overlaps(btnStartBox)){
                gsm.set(new PlayState(gsm));
            }

            // Settings responds only once one second (1,000,000,000 ns) has passed since this menu
            // was made. Play responds at once.
            if (touchRect.overlaps(btnSettingsBox) && TimeUtils.nanoTime() - timeSoundCheck > 1000000000) {
                gsm.set(new SettingsState(gsm));
                timeSoundCheck = TimeUtils.nanoTime();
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
        sb.draw(btnStartMenu, CrazyCar.WIDTH/2f - btnStartMenu.getWidth() / 2, 142f);
        sb.draw(btnSettings, (CrazyCar.WIDTH/2f - btnStartMenu.getWidth() / 2)/2f - btnSettings.getWidth()/2, 164f);
        sb.end();
    }

    @Override
    public void dispose() {
        bgImg.dispose();
        btnStartMenu.dispose();
        btnSettings.dispose();
    }
}
