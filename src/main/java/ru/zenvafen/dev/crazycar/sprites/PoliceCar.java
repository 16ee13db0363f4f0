package ru.zenvafen.dev.crazycar.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ru.zenvafen.dev.crazycar.CrazyCar;

/**
 * Obstacle car on the ground line. The player scores by jumping over it and loses on overlap.
 */
public class PoliceCar {

    private Texture policeCarSheet;
    private Vector2 posPoliceCar;
    private Rectangle crashPoliceCar;

    // промежуток между машинками
    public static final int SPACE_WIDTH = 336;
    //для анимации
    private static final int FRAME_COLS = 1, FRAME_ROWS = 4;
    //анимация
    Animation<TextureRegion> policeCarAnimation;
    TextureRegion[] policeCarFrames;
    float stateTime;


    /**
     * Advances the shared animation clock on every call, so calling this more than once per frame
     * speeds up the animation.
     */
    public TextureRegion getPoliceCar(){
        stateTime += Gdx.graphics.getDeltaTime();
        // Get current frame of animation for the current stateTime
        //возвращаем машинку


        return policeCarAnimation.getKeyFrame(stateTime, true);
    }

    public Vector2 getPosPoliceCar() {
        return posPoliceCar;
    }

    public PoliceCar(float x){
        policeCarSheet = new Texture("playSrc/carPoliceAni.png");
        // Spawns one screen width ahead of x, so a new car appears off-screen to the right.
        posPoliceCar = new Vector2(x + CrazyCar.WIDTH, CrazyCar.POS_CAR);
        // The hitbox is 25 units tall and raised 15 above the car base, with the same offset as
        // the player box. Both offsets must match for crash checks.
        crashPoliceCar = new Rectangle(posPoliceCar.x,posPoliceCar.y + 15, policeCarSheet.getWidth(), 25);
        // Use the split utility method to create a 2D array of TextureRegions. This is
        // possible because this sprite sheet contains frames of equal size and they are
        // all aligned.
        TextureRegion[][] tempFrame = TextureRegion.split(policeCarSheet,
                policeCarSheet.getWidth() / FRAME_COLS,
                policeCarSheet.getHeight() / FRAME_ROWS);

        // Place the regions into a 1D array in the correct order, starting from the top
        // left, going across first. The Animation constructor requires a 1D array.
        policeCarFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                policeCarFrames[index++] = tempFrame[i][j];
            }
        }

        // Initialize the Animation with the frame interval and array of frames
        policeCarAnimation = new Animation(0.1f, policeCarFrames);
        stateTime = 0f;
    }

    //перемещает полицейскую машину и её коллизию в позицию x
    public void reposition(float x) {

        posPoliceCar.set(x, CrazyCar.POS_CAR);
        // The hitbox has to move together with the sprite. Otherwise collisions use the old spot.
        crashPoliceCar.setPosition(posPoliceCar.x,posPoliceCar.y + 15);

    }

    //проверка столкновения игрока с полицейской машиной
    public boolean crash(Rectangle player){
        return player.overlaps(crashPoliceCar);
    }

    public void dispose(){
        policeCarSheet.dispose();

    }

}
