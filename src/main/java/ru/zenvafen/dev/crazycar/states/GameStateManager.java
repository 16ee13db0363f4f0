package ru.zenvafen.dev.crazycar.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * Stack of screens; the one on top is updated and drawn.
 */
public class GameStateManager {
    private Stack<State> states = new Stack<State>();

    public void push(State state) {
        states.push(state);
    }

    // The new state takes the place of the current one, which is disposed.
    public void set(State state) {
        // Throws EmptyStackException if nothing was pushed. The old state is disposed before the
        // new one is pushed on top.
        states.pop().dispose();
        states.push(state);
    }

    public void update(float dt) {
        // Like render, this needs at least one pushed state.
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
}
