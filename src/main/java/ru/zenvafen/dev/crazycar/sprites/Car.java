package ru.zenvafen.dev.crazycar.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import ru.zenvafen.dev.crazycar.CrazyCar;

/**
 * Player car. It moves right at a constant speed and jumps from the ground line POS_CAR under a
 * gravity added every frame.
 */
public class Car {

    private Texture carSheet;
    private Vector3 position;
    private Vector3 velosity;
    private Rectangle boxCar;
    private Sound jumpSnd;

    /**
     * Units per frame added to the vertical velocity, so the fall rate depends on frame count.
     */
    private static final int GRAVITY = -29;
    private static final int CAR_SPEED = 350;

    //для анимации
    private static final int FRAME_COLS = 1, FRAME_ROWS = 4;


    //анимация
    Animation<TextureRegion> carAnimation;
    TextureRegion[] carFrames;
    float stateTime;


    public Car(int x) {

            position = new Vector3(x, CrazyCar.POS_CAR, 0);
            velosity = new Vector3(0,0,0);
            carSheet = new Texture(Gdx.files.internal("playSrc/carAni.png"));
            //прыжок
            jumpSnd = Gdx.audio.newSound(Gdx.files.internal("soundSrc/jump.wav"));
            boxCar = new Rectangle(x, CrazyCar.POS_CAR , carSheet.getWidth(), 25);

            // Use the split utility method to create a 2D array of TextureRegions. This is
            // possible because this sprite sheet contains frames of equal size and they are
            // all aligned.
            TextureRegion[][] tempFrame = TextureRegion.split(carSheet,
                    carSheet.getWidth() / FRAME_COLS,
                    carSheet.getHeight() / FRAME_ROWS);

            // Place the regions into a 1D array in the correct order, starting from the top
            // left, going across first. The Animation constructor requires a 1D array.
            carFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
            int index = 0;
            for (int i = 0; i < FRAME_ROWS; i++) {
                for (int j = 0; j < FRAME_COLS; j++) {
                    carFrames[index++] = tempFrame[i][j];
                }
            }

            // Initialize the Animation with the frame interval and array of frames
            carAnimation = new Animation(0.1f, carFrames);

            // Reset the elapsed animation time to 0
            stateTime = 0f;
    }

    public void update(float dt) {
        // A zero frame moves nothing, and the dt scaling below could not be undone.
        if (dt == 0)
            return;

            //если машина находиться выше 0 то включаем гравитацию
        if (position.y > 0)
            velosity.add(0, GRAVITY, 0);
            // Velocity is scaled to per-frame distance here and restored at the end. Both steps
            // must stay paired, or the stored velocity drifts.
            velosity.scl(dt);
        position.add(CAR_SPEED * dt, velosity.y,0);

            //если машина упала за минимальное положение то статы
        if (position.y < CrazyCar.POS_CAR)
            position.y = CrazyCar.POS_CAR;

            //если машина достигла макимального положения то -
        if (position.y > CrazyCar.HEIGHT ) {
                position.y = CrazyCar.POS_CAR;

            }

            //смещаем коллизию
            boxCar.setPosition(position.x, position.y + 15);
            // Undoes the dt scaling above; dt is never 0 here.
            velosity.scl(1 / dt);

    }

    public Vector3 getPosition() {
        return position;
    }

    public TextureRegion getCar() {

            //накапливаем время анимации
            stateTime += Gdx.graphics.getDeltaTime();
            // Get current frame of animation for the current stateTime
            //возвращаем машинку
            return carAnimation.getKeyFrame(stateTime, true);
    }

    /**
     * Works only near the ground, so there is no jump in the air. Jump speed is one frame height
     * times 12, 11 or 10 for modes 0, 1 and 2.
     */
    public void jump() {
        //сработает только при минимальном положении
            if (position.y < CrazyCar.POS_CAR + 1) {
                // сила прыжка зависит от режима сложности
                if (CrazyCar.PREFS_MODE == 0)
                velosity.y = (carSheet.getHeight()/FRAME_ROWS) * 12;
                if (CrazyCar.PREFS_MODE == 1)
                velosity.y = (carSheet.getHeight()/FRAME_ROWS) * 11;
                if (CrazyCar.PREFS_MODE == 2)
                velosity.y = (carSheet.getHeight()/FRAME_ROWS) * 10;
                //проигрываем звук если не выключен звук
                if (!CrazyCar.PREFS_SOUND_OFF)
                jumpSnd.play(0.2f);
            }


    }

    public Rectangle getBoxCar() {
        return boxCar;

    }


    public void dispose(){
        carSheet.dispose();
        jumpSnd.dispose();
    }

}
