/*
 * Starts libGDX's headless backend once per JVM, then before each test swaps Gdx's GL, graphics,
 * input and audio for Mockito mocks so the real game can create, render and dispose without a
 * display. Subclasses call startGame after this setup, drive the game with press and frames, and
 * read the top screen with current. The mocks and the game's saved preferences are shared global
 * state that each setUpGdx call replaces or clears.
 */
package ru.zenvafen.dev.crazycar;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Stack;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.stubbing.Answer;

import ru.zenvafen.dev.crazycar.states.GameStateManager;
import ru.zenvafen.dev.crazycar.states.State;

/**
 * Runs the game on libGDX's headless backend with a mocked GL, a 480 x 800 screen at 60 frames a
 * second, mocked touches and mocked sound. Preferences go under target/.
 */
public abstract class GameTestBase {
    protected GL20 gl;
    protected Input input;
    protected Music music;
    protected Sound sound;
    protected CrazyCar game;

    static {
        // Set before the headless application starts, so the preference files it writes land under
        // target.
        System.setProperty("user.home", new File("target").getAbsolutePath());
        // The empty adapter only brings up Gdx.app and file access; the game itself is built later
        // by startGame.
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
    }

    @BeforeEach
    protected void setUpGdx() {
        gl = mock(GL20.class);
        // A mock returns 0 by default; handle 1 makes shader, program and buffer creation look
        // successful, and JobsTest checks that program 1 is deleted on dispose.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        Answer<Void> success = call -> {
            // Writes 1 into slot 0 of the third argument, the status buffer, so compile and link
            // checks read as passed.
            call.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        // JobsTest expects the game to take these sizes as CrazyCar.WIDTH and HEIGHT.
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;

        input = mock(Input.class);
        Gdx.input = input;

        music = mock(Music.class);
        sound = mock(Sound.class);
        Audio audio = mock(Audio.class);
        when(audio.newMusic(any())).thenReturn(music);
        when(audio.newSound(any())).thenReturn(sound);
        Gdx.audio = audio;

        // Clearing and flushing keeps progress saved by one test from reaching the next.
        Gdx.app.getPreferences("CrazyCarPref").clear();
        Gdx.app.getPreferences("CrazyCarPref").flush();
    }

    protected void startGame() {
        game = new CrazyCar(mock(AdHandler.class));
        game.create();
    }

    /** Holds a touch at the game's point (x, y), origin bottom left, for the given frames. */
    protected void press(float x, float y, int frames) {
        // justTouched stays true on every frame of the hold, not only the first.
        when(input.isTouched()).thenReturn(true);
        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int) x);
        // Screen y runs down from the top, so game point y = 172 becomes 800 - 172 = 628; both
        // coordinates are cut to whole pixels.
        when(input.getY()).thenReturn((int) (800 - y));
        frames(frames);
        // Only the touch flags are reset; getX and getY keep the last point.
        when(input.isTouched()).thenReturn(false);
        when(input.justTouched()).thenReturn(false);
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each call is one game frame, seeing the mocked delta of 1/60 s.
            game.render();
        }
    }

    protected static String path(Texture texture) {
        // The cast holds only for textures loaded from a file.
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }

    @SuppressWarnings("unchecked")
    protected State current() throws ReflectiveOperationException {
        // Needs startGame first; peek throws if no screen has been pushed.
        Field gsm = CrazyCar.class.getDeclaredField("gsm");
        gsm.setAccessible(true);
        Field states = GameStateManager.class.getDeclaredField("states");
        states.setAccessible(true);
        return ((Stack<State>) states.get(gsm.get(game))).peek();
    }
}
