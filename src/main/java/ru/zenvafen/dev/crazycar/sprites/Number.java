/*
 * Loads ten digit images from gameoverSrc once, in the constructor, and maps a single digit to its
 * texture. Every lookup returns one of the same ten shared instances, so this object owns them and
 * must be disposed exactly once when the screen using it is done.
 */
package ru.zenvafen.dev.crazycar.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Number {

    private Texture number_nol;
    private Texture number_odin;
    private Texture number_dwa;
    private Texture number_tri;
    private Texture number_chetiri;
    private Texture number_pyat;
    private Texture number_shest;
    private Texture number_sem;
    private Texture number_vosem;
    private Texture number_devyat;


    public Number(){
        // Each file name is the digit its texture shows, so the case value and the loaded file
        // always match.
        number_nol = new Texture(Gdx.files.internal("gameoverSrc/0.png"));
        number_odin = new Texture(Gdx.files.internal("gameoverSrc/1.png"));
        number_dwa = new Texture(Gdx.files.internal("gameoverSrc/2.png"));
        number_tri = new Texture(Gdx.files.internal("gameoverSrc/3.png"));
        number_chetiri = new Texture(Gdx.files.internal("gameoverSrc/4.png"));
        number_pyat = new Texture(Gdx.files.internal("gameoverSrc/5.png"));
        number_shest = new Texture(Gdx.files.internal("gameoverSrc/6.png"));
        number_sem = new Texture(Gdx.files.internal("gameoverSrc/7.png"));
        number_vosem = new Texture(Gdx.files.internal("gameoverSrc/8.png"));
        number_devyat = new Texture(Gdx.files.internal("gameoverSrc/9.png"));

               }

    /**
     * Устанавливаем число
     * @param num цифра от 0 до 9
     * @return текстура цифры
     */
    public Texture getNumberTexture(int num) {
        // Always assigned by the switch below, since the default branch covers every value not
        // listed.
        Texture returnNum;

        // выбираем нужное число
        // если не найдено    возвращаем 0
        switch (num) {
            case 0:
                returnNum = number_nol;
                break;
            case 1:
                returnNum = number_odin;
                break;
            case 2:
                returnNum = number_dwa;
                break;
            case 3:
                returnNum = number_tri;
                break;
            case 4:
                returnNum = number_chetiri;
                break;
            case 5:
                returnNum = number_pyat;
                break;
            case 6:
                returnNum = number_shest;
                break;
            case 7:
                returnNum = number_sem;
                break;
            case 8:
                returnNum = number_vosem;
                break;
            case 9:
                returnNum = number_devyat;
                break;
            // Any value outside 0 to 9 lands here and shows the 0 image, including negatives and
            // whole numbers like 12. A multi-digit value must be split into digits before lookup,
            // or it silently draws as 0.
            default: returnNum = number_nol;
        }

        // The texture is shared, not a copy; disposing it directly would break every later lookup
        // of that digit.
        return  returnNum;

    }

    /**
     * Frees all ten textures. After this, getNumberTexture still returns the disposed instances,
     * so no draw may follow.
     */
    public void dispose() {

        number_nol.dispose();
        number_odin.dispose();
        number_dwa.dispose();
        number_tri.dispose();
        number_chetiri.dispose();
        number_pyat.dispose();
        number_shest.dispose();
        number_sem.dispose();
        number_vosem.dispose();
        number_devyat.dispose();

    }
}
