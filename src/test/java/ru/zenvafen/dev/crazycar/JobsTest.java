/*
 * Drives each job of the game through touches and frames from cleared preferences, then checks the
 * top screen, CrazyCar's static preference fields, the sound and music mocks, and what was flushed
 * to disk. Touch points are game coordinates of buttons: (240, 172) is Play and (90, 194) is
 * Settings on the menu. Thread.sleep calls wait out delays during which, per these assertions,
 * some screens ignore touches; the frame counts and sleeps in the jump test together set when the
 * tap lands.
 */
package ru.zenvafen.dev.crazycar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.jupiter.api.Test;

import ru.zenvafen.dev.crazycar.states.GameOverState;
import ru.zenvafen.dev.crazycar.states.MenuState;
import ru.zenvafen.dev.crazycar.states.PlayState;
import ru.zenvafen.dev.crazycar.states.SettingsState;
import ru.zenvafen.dev.crazycar.states.State;

/** One test for each job of the game, driven as a player drives it. */
class JobsTest extends GameTestBase {

    private static Preferences savedOnDisk() {
        // A fresh instance rereads the file, so it shows only values that were flushed.
        return new HeadlessPreferences("CrazyCarPref", ".prefs/");
    }

    private static void save(String key, int value) {
        // Flushed so the value is on disk before startGame reads the preferences.
        Gdx.app.getPreferences("CrazyCarPref").putInteger(key, value).flush();
    }

    /** Presses Play and lets the car drive with no taps until it crashes. */
    private void crashARound() throws ReflectiveOperationException {
        press(240, 172, 1);
        // The cap of 200 frames stops a car that never crashes from hanging the test; the loop
        // ends on the first frame showing GameOverState.
        for (int i = 0; i < 200 && !(current() instanceof GameOverState); i++) {
            frames(1);
        }
    }

    @Test
    void startLoadsSavedProgressAndShowsMenu() throws Exception {
        // Saved before startGame so create must read them; with sound off, music is set to loop
        // but never played.
        Gdx.app.getPreferences("CrazyCarPref").putInteger("mode", 2).putBoolean("soundOff", true).flush();
        startGame();
        assertInstanceOf(MenuState.class, current());
        assertEquals(2, CrazyCar.PREFS_MODE);
        assertTrue(CrazyCar.PREFS_SOUND_OFF);
        assertEquals(480, CrazyCar.WIDTH);
        assertEquals(800, CrazyCar.HEIGHT);
        verify(music).setLooping(true);
        verify(music, never()).play();
    }

    @Test
    void menuPlayStartsRoundAndSettingsWaitsOneSecond() throws Exception {
        startGame();
        // With no sleep the Play tap works at once.
        press(240, 172, 1);
        assertInstanceOf(PlayState.class, current());

        startGame();
        // A fresh game restarts the menu's clock, so this Settings tap inside the first second is
        // ignored while the one after 1100 ms is taken.
        press(90, 194, 1);
        assertInstanceOf(MenuState.class, current());
        Thread.sleep(1100);
        press(90, 194, 1);
        assertInstanceOf(SettingsState.class, current());
    }

    @Test
    void roundWithoutTapsEndsInCrashThatIsSaved() throws Exception {
        startGame();
        press(240, 172, 1);
        // A frame delta of zero, as on the first frame after a resume, must not stop the car.
        when(Gdx.graphics.getDeltaTime()).thenReturn(0f, 1 / 60f);
        // With no taps the car must reach a crash within the cap.
        crashARound();
        assertInstanceOf(GameOverState.class, current());
        assertEquals(1, CrazyCar.PREFS_DEADS);
        assertEquals(1, savedOnDisk().getInteger("deads"));
        assertEquals(0, CrazyCar.PREFS_GOOD_JUMPS);
        // verify without times means exactly one play at volume 0.2 in the whole round.
        verify(sound).play(0.2f);
    }

    @Test
    void policeCarJumpedOverCountsForCurrentModeOnly() throws Exception {
        // Mode 1 is Normal, whose counters are PREFS_LAST_JUMPS_NORMAL and maxJumpPoliceNormal.
        save("mode", 1);
        startGame();
        press(240, 172, 1);
        Thread.sleep(300);
        frames(51);
        // After the 300 ms sleep and 51 frames this tap makes the car clear the police car;
        // shifting either changes whether the jump counts.
        press(240, 400, 1);
        frames(60);
        assertInstanceOf(PlayState.class, current());
        assertEquals(1, CrazyCar.PREFS_GOOD_JUMPS);
        // The jump is counted only in the Normal counter; the easy and hardcore counters stay 0.
        assertEquals(1, CrazyCar.PREFS_LAST_JUMPS_NORMAL);
        assertEquals(0, CrazyCar.PREFS_LAST_JUMPS);
        assertEquals(0, CrazyCar.PREFS_LAST_JUMPS_HARDCORE);
        // The single 0.2 play is the tap's jump sound.
        verify(sound).play(0.2f);
    }

    @Test
    void gameOverShowsModeCountsAndIgnoresEarlyTouch() throws Exception {
        save("mode", 1);
        // The saved best of 7 should appear as the digit texture at (182, 432), and this round's 0
        // at (182, 396).
        save("maxJumpPoliceNormal", 7);
        startGame();
        crashARound();
        // Touched right after the crash, so it is ignored and the screen stays on game over.
        press(240, 230, 1);
        assertInstanceOf(GameOverState.class, current());
        SpriteBatch batch = mock(SpriteBatch.class);
        current().render(batch);
        verify(batch).draw(argThat((Texture t) -> path(t).equals("gameoverSrc/7.png")), eq(182f), eq(432f));
        verify(batch).draw(argThat((Texture t) -> path(t).equals("gameoverSrc/0.png")), eq(182f), eq(396f));
        Thread.sleep(300);
        // After 300 ms the same point starts a new round.
        press(240, 230, 1);
        assertInstanceOf(PlayState.class, current());

        crashARound();
        Thread.sleep(300);
        // On game over, (90, 254) opens settings.
        press(90, 254, 1);
        assertInstanceOf(SettingsState.class, current());
    }

    @Test
    void settingsSaveSoundAndModeAndBackReturnsToMenu() throws Exception {
        startGame();
        Thread.sleep(1100);
        press(90, 194, 1);
        // After this hold and the tap below, sound is off and mode 2 (Hardcore) is saved, both in
        // the statics and on disk.
        press(240, 626, 3);
        press(240, 482, 1);
        assertTrue(CrazyCar.PREFS_SOUND_OFF);
        verify(music).stop();
        assertTrue(savedOnDisk().getBoolean("soundOff"));
        assertEquals(2, savedOnDisk().getInteger("mode"));

        press(240, 668, 1);
        assertFalse(CrazyCar.PREFS_SOUND_OFF);
        // times(2) counts every play call since startGame, the one from turning sound back on
        // included.
        verify(music, times(2)).play();
        // (60, 760) is the settings back button.
        press(60, 760, 1);
        assertInstanceOf(MenuState.class, current());
    }

    @Test
    void savedProgressSurvivesRestartAndBestRisesOnlyWhenBeaten() {
        save("maxJumpPoliceNormal", 5);
        startGame();
        CrazyCar.PREFS_DEADS = 3;
        CrazyCar.PREFS_COINS = 2;
        CrazyCar.PREFS_GOOD_JUMPS = 9;
        CrazyCar.PREFS_SOUND_OFF = true;
        CrazyCar.PREFS_MODE = 1;
        CrazyCar.PREFS_LAST_JUMPS_NORMAL = 4;
        CrazyCar.PREFS_LAST_JUMPS = 8;
        CrazyCar.SavePrefs();
        // Pointing the game's prefs at a fresh instance makes GetPrefs read what SavePrefs wrote
        // to disk.
        CrazyCar.prefs = savedOnDisk();
        CrazyCar.GetPrefs();
        assertEquals(3, CrazyCar.PREFS_DEADS);
        assertEquals(2, CrazyCar.PREFS_COINS);
        assertEquals(9, CrazyCar.PREFS_GOOD_JUMPS);
        assertTrue(CrazyCar.PREFS_SOUND_OFF);
        assertEquals(1, CrazyCar.PREFS_MODE);
        assertEquals(4, CrazyCar.PREFS_LAST_JUMPS_NORMAL);
        // The last Normal count of 4 does not beat the saved best of 5, so the best stays 5.
        assertEquals(5, CrazyCar.PREFS_MAX_JUMPS_NORMAL);
        // With mode 1, the mode-0 last count of 8 reads back as 0 and its best stays 0.
        assertEquals(0, CrazyCar.PREFS_LAST_JUMPS);
        assertEquals(0, CrazyCar.PREFS_MAX_JUMPS);

        CrazyCar.PREFS_LAST_JUMPS_NORMAL = 6;
        CrazyCar.SavePrefs();
        CrazyCar.prefs = savedOnDisk();
        CrazyCar.GetPrefs();
        // A last count of 6 beats 5, so the saved best rises to 6.
        assertEquals(6, CrazyCar.PREFS_MAX_JUMPS_NORMAL);
    }

    @Test
    void pauseEndsRoundOnlyDuringRound() throws Exception {
        startGame();
        // Pausing on the menu leaves it in place.
        game.pause();
        assertInstanceOf(MenuState.class, current());
        press(240, 172, 1);
        // Pausing mid-round ends it in game over; pausing again keeps that same screen instance.
        game.pause();
        State gameOver = current();
        assertInstanceOf(GameOverState.class, gameOver);
        game.pause();
        assertSame(gameOver, current());
    }

    @Test
    void closingFreesMusicAndBatch() {
        startGame();
        game.dispose();
        verify(music).dispose();
        // Program 1 is the handle the mocked GL gave out at create.
        verify(gl).glDeleteProgram(1);
    }
}
