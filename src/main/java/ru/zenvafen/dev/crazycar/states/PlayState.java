/*
 * Runs one round: a tap makes the car jump, the camera follows the car, and four police cars are
 * recycled ahead of it. A police car that leaves the view on the left counts as a jump for the
 * current mode. A crash plays a sound, counts a death, saves preferences and hands over to
 * GameOverState. Render centers the live jump count at the top of the view.
 */
package ru.zenvafen.dev.crazycar.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import ru.zenvafen.dev.crazycar.CrazyCar;
import ru.zenvafen.dev.crazycar.sprites.Car;
import ru.zenvafen.dev.crazycar.sprites.NumberPlayState;
import ru.zenvafen.dev.crazycar.sprites.PoliceCar;

public class PlayState extends State{

    public static final int POLICE_COUNT = 4;
    public static final int POLICE_SPACING = 125;

    private static float delta;

    private Car car;
    private Texture bgImg;
    private Sound deathSnd;

    private NumberPlayState numberPlayState;
    private BitmapFont textDraw;

    private Array<PoliceCar> policeCars;

    /**
     * Scratch x used by render, first as the total digit width and then as the drawing cursor. It
     * is zero between frames.
     */
    private int numberStartPos;
    private int LAST_JUMPS;

    private long timeCreate;

    public PlayState(GameStateManager gsm) {
        super(gsm);

        CrazyCar.paused = true;

        camera.setToOrtho(false, CrazyCar.WIDTH, CrazyCar.HEIGHT);

        // Police cars start one car slot (car space plus spacing) apart; one that leaves the screen
        // moves ahead by POLICE_COUNT slots, keeping the spacing.
        car = new Car(40);

        numberPlayState = new NumberPlayState();

        bgImg = new Texture(Gdx.files.internal("playSrc/bgPlay.png"));

        deathSnd = Gdx.audio.newSound(Gdx.files.internal("soundSrc/hit.wav"));

        textDraw = new BitmapFont();

        policeCars = new Array<PoliceCar>();

        numberStartPos = 0;
        for (int i = 0; i < POLICE_COUNT; i++){
            policeCars.add(new PoliceCar(i * (PoliceCar.SPACE_WIDTH + POLICE_SPACING)));
        }

        // The last-round counters of all three modes start at zero, so GameOverState shows only
        // this round's jumps.
        CrazyCar.PREFS_LAST_JUMPS = 0;
        CrazyCar.PREFS_LAST_JUMPS_NORMAL = 0;
        CrazyCar.PREFS_LAST_JUMPS_HARDCORE = 0;

        LAST_JUMPS = 0;
        timeCreate = TimeUtils.nanoTime();
    }

    @Override
    protected void handleInput() {
        // justTouched fires once per tap, so holding the finger gives a single jump. Taps in the
        // first quarter second are ignored.
        if(Gdx.input.justTouched() && TimeUtils.nanoTime() - timeCreate > 250000000) {
            car.jump();
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        car.update(dt);
        delta = dt;

        // Keeps the car 200 units left of the view center.
        camera.position.x = car.getPosition().x + 200;

        for (int i = 0; i < policeCars.size; i++){
            PoliceCar policeCar = policeCars.get(i);

            // A police car has fully passed once its right edge is left of the view's left edge.
            // It then moves four slots ahead, so with slot width w a car at x goes to x plus 4w.
            if ( camera.position.x - (camera.viewportWidth / 2) > policeCar.getPosPoliceCar().x + policeCar.getPoliceCar().getRegionWidth()){
                policeCar.reposition(policeCar.getPosPoliceCar().x + (PoliceCar.SPACE_WIDTH + POLICE_SPACING) * POLICE_COUNT);
                CrazyCar.PREFS_GOOD_JUMPS++;

                if(CrazyCar.PREFS_MODE == 0) {
                    CrazyCar.PREFS_LAST_JUMPS++;
                }

                if(CrazyCar.PREFS_MODE == 1) {
                    CrazyCar.PREFS_LAST_JUMPS_NORMAL++;
                }

                if(CrazyCar.PREFS_MODE == 2) {
                    CrazyCar.PREFS_LAST_JUMPS_HARDCORE++;
                }
            }

            // On a crash the hit sound plays at volume 0.2 unless sound is off. The death is then
            // counted and preferences are saved before the state is replaced.
            if(policeCar.crash(car.getBoxCar())){
                // Выводим смерть когда есть сигнал от битбокса ЗДЕСЬ !
                if(!CrazyCar.PREFS_SOUND_OFF) deathSnd.play(0.2f);

                CrazyCar.PREFS_DEADS++;
                CrazyCar.SavePrefs();
                gsm.set(new GameOverState(gsm));
            }
        }

        // Applies the new camera position before render reads camera.combined.
        camera.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.begin();

        // The viewport is WIDTH wide, so this keeps the background centered on the visible area as
        // the camera scrolls.
        sb.draw(bgImg, camera.position.x - ((camera.viewportWidth / 2))+ (CrazyCar.WIDTH / 2f) - bgImg.getWidth()/2, 0);

        sb.draw(car.getCar(), car.getPosition().x, car.getPosition().y);

        if(CrazyCar.PREFS_MODE == 0) {
            LAST_JUMPS = CrazyCar.PREFS_LAST_JUMPS;
        }

        if(CrazyCar.PREFS_MODE == 1) {
            LAST_JUMPS = CrazyCar.PREFS_LAST_JUMPS_NORMAL;
        }

        if(CrazyCar.PREFS_MODE == 2) {
            LAST_JUMPS = CrazyCar.PREFS_LAST_JUMPS_HARDCORE;
        }

        for (PoliceCar policeCar: policeCars) {
            sb.draw(policeCar.getPoliceCar(), policeCar.getPosPoliceCar().x, policeCar.getPosPoliceCar().y);
        }

        // The first pass sums the digit widths, and the start becomes WIDTH/2 minus half that sum.
        // With two digits 20 wide each, the number starts at WIDTH/2 - 20 from the view's left
        // edge, at y 600.
        for(int i = 0; i < String.valueOf(LAST_JUMPS).length(); i++){
            numberStartPos += numberPlayState.getNumberTexture(Character.getNumericValue(String.valueOf(LAST_JUMPS).charAt(i))).getWidth();
        }

        numberStartPos = (int)CrazyCar.WIDTH / 2 - numberStartPos / 2;

        for(int i = 0; i < String.valueOf(LAST_JUMPS).length(); i++){
            sb.draw(numberPlayState.getNumberTexture(Character.getNumericValue(String.valueOf(LAST_JUMPS).charAt(i))), camera.position.x - ((camera.viewportWidth / 2))+ numberStartPos, 600f);
            numberStartPos += numberPlayState.getNumberTexture(Character.getNumericValue(String.valueOf(LAST_JUMPS).charAt(i))).getWidth();
        }

        numberStartPos = 0;

        sb.end();
    }

    @Override
    public void dispose() {
        bgImg.dispose();
        deathSnd.dispose();
        car.dispose();
        for(PoliceCar policeCar: policeCars){
            policeCar.dispose();
        }
        numberPlayState.dispose();
        textDraw.dispose();
    }
}
