/*
 * Passes each input event to a list of processors, newest first, and stops at the first one that
 * reports the event handled. addProcessor appends to the end, which is visited first, while
 * addProcessorFirst inserts at the front, which is visited last. Every event method loops the same
 * way and returns false when the list is empty or no processor claims the event.
 */
package com.game.engine.core.input;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

public class InputChain implements InputProcessor {

    /**
     * Index order is the reverse of dispatch order.
     */
    private Array<InputProcessor> processors;

    public InputChain() {
        processors = new Array<InputProcessor>(4);
    }

    public void addProcessor(InputProcessor p) {
        processors.add(p);
    }

    public void addProcessorFirst(InputProcessor p) {
        // Index 0 is reached only after every other processor has declined.
        processors.insert(0, p);
    }

    public void removeProcessor(InputProcessor p) {
        // Matches by identity, not equals, and removes only the first occurrence.
        processors.removeValue(p, true);
    }

    public int getSize() {
        return processors.size;
    }

    public void clearProcessors() {
        processors.clear();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Walks from the last index down, so with A then B added, B sees the key first and A gets
        // it only if B returns false.
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).keyTyped(character)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).touchDown(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).touchUp(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).touchDragged(screenX, screenY, pointer)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).mouseMoved(screenX, screenY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        for (int i = processors.size - 1; i >= 0; --i) {
            if (processors.get(i).scrolled(amount)) {
                return true;
            }
        }
        return false;
    }
}
