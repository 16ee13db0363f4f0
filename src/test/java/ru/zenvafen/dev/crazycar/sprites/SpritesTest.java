/*
 * Checks the rules under the jobs with the game started for its globals: the car's jump height per
 * mode, that it jumps only from the ground, and which texture the settings checkboxes and digit
 * sprites pick for each value. Expected paths are compared through GameTestBase.path.
 */
package ru.zenvafen.dev.crazycar.sprites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import ru.zenvafen.dev.crazycar.CrazyCar;
import ru.zenvafen.dev.crazycar.GameTestBase;

/** The rules the jobs rest on: the car's jump and the texture drawn for each value. */
class SpritesTest extends GameTestBase {

    @Test
    void carJumpsOnlyFromGroundWithModeStrength() {
        startGame();
        // Jump strength for modes 0, 1 and 2, so harder modes jump lower.
        int[] strength = {12, 11, 10};
        for (int mode = 0; mode < 3; mode++) {
            CrazyCar.PREFS_MODE = mode;
            Car car = new Car(40);
            car.jump();
            car.update(1 / 60f);
            // For strength 12 the first frame lifts the car (720 - 29) / 60 ≈ 11.52 above POS_CAR.
            float y = CrazyCar.POS_CAR + (60 * strength[mode] - 29) / 60f;
            assertEquals(y, car.getPosition().y, 0.01f);
            // This jump comes mid-air and is ignored; the frame rise shrinks by 29/60 to (720 -
            // 58) / 60 ≈ 11.03 for strength 12.
            car.jump();
            car.update(1 / 60f);
            assertEquals(y + (60 * strength[mode] - 58) / 60f, car.getPosition().y, 0.01f);
        }
        // Three plays, one per mode: only the ground jumps make a sound.
        verify(sound, times(3)).play(0.2f);

        CrazyCar.PREFS_SOUND_OFF = true;
        new Car(40).jump();
        // With sound off the count stays at three.
        verify(sound, times(3)).play(anyFloat());
    }

    @Test
    void checkBoxesAndDigitsPickTheTextureForTheirValue() {
        SoundCheck sound = new SoundCheck();
        // The flag is sound off and the number is which box; each of the four pairs has its own
        // texture.
        assertEquals("settingsSrc/sndOnOn.png", path(sound.getSoundCheckTexture(false, 0)));
        assertEquals("settingsSrc/sndOffOff.png", path(sound.getSoundCheckTexture(false, 1)));
        assertEquals("settingsSrc/sndOnOff.png", path(sound.getSoundCheckTexture(true, 0)));
        assertEquals("settingsSrc/sndOffOn.png", path(sound.getSoundCheckTexture(true, 1)));

        ModeCheck mode = new ModeCheck();
        String[] names = {"Easy", "Normal", "Hardcore"};
        for (int current = 0; current < 3; current++) {
            for (int box = 0; box < 3; box++) {
                // The box matching the current mode is On, e.g. current 1 and box 1 give
                // modeNormalOn.png.
                String state = current == box ? "On" : "Off";
                assertEquals("settingsSrc/mode" + names[box] + state + ".png", path(mode.getModeCheckTexture(current, box)));
            }
        }

        Number number = new Number();
        NumberPlayState numberPlay = new NumberPlayState();
        // Each digit 0 to 9 maps to its own file, in gameoverSrc for Number and playSrc for
        // NumberPlayState.
        for (int digit = 0; digit < 10; digit++) {
            assertEquals("gameoverSrc/" + digit + ".png", path(number.getNumberTexture(digit)));
            assertEquals("playSrc/" + digit + ".png", path(numberPlay.getNumberTexture(digit)));
        }
    }
}
