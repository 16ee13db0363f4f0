package ru.zenvafen.dev.crazycar.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base of every screen: it holds the state manager and the camera the screen draws through.
 */
public abstract class State {
    protected GameStateManager gsm;
    protected OrthographicCamera camera;

    public State(GameStateManager gsm) {
        this.gsm = gsm;
        // Every screen makes its own camera, so no projection carries over between screens.
        camera = new OrthographicCamera();
    }

    protected abstract void handleInput();

    public abstract void update(float dt);

    public abstract void render(SpriteBatch sb);

    /**
     * GameStateManager.set calls this on the screen it replaces.
     */
    public abstract void dispose();
}
