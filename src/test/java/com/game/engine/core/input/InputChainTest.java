/*
 * Checks how InputChain passes each input event to its processors: from the last added to the
 * first, stopping at the first one that handles it, and returning whether any did. Each processor
 * made by processor() appends its name to the shared buffer asked when it is called, so the buffer
 * records the order of the calls.
 */
package com.game.engine.core.input;

import static org.junit.Assert.*;

import com.badlogic.gdx.InputAdapter;

import org.junit.Test;

public class InputChainTest {
    /**
     * JUnit creates a new test object for each test method, so this buffer starts empty in every
     * test.
     */
    private final StringBuilder asked = new StringBuilder();

    private InputAdapter processor(final String name, final boolean handles) {
        return new InputAdapter() {
            private boolean ask() {
                asked.append(name);
                return handles;
            }

            public boolean keyDown(int k) { return ask(); }
            public boolean keyUp(int k) { return ask(); }
            public boolean keyTyped(char c) { return ask(); }
            public boolean touchDown(int x, int y, int p, int b) { return ask(); }
            public boolean touchUp(int x, int y, int p, int b) { return ask(); }
            public boolean touchDragged(int x, int y, int p) { return ask(); }
            public boolean mouseMoved(int x, int y) { return ask(); }
            public boolean scrolled(int a) { return ask(); }
        };
    }

    @Test
    public void asksLastAddedFirstAndStopsWhenHandled() {
        InputChain chain = new InputChain();
        // An empty chain has no processor to ask, so it reports the event as unhandled.
        assertFalse(chain.keyDown(1));
        InputAdapter b = processor("b", true);
        chain.addProcessor(processor("a", false));
        chain.addProcessor(b);
        chain.addProcessor(processor("c", false));
        // This one goes to the front, so it is asked last: the chain is now z, a, b, c and is
        // asked c, b, a, z.
        chain.addProcessorFirst(processor("z", false));
        assertTrue(chain.keyDown(1));
        assertTrue(chain.keyUp(1));
        assertTrue(chain.keyTyped('x'));
        assertTrue(chain.touchDown(0, 0, 0, 0));
        assertTrue(chain.touchUp(0, 0, 0, 0));
        assertTrue(chain.touchDragged(0, 0, 0));
        assertTrue(chain.mouseMoved(0, 0));
        assertTrue(chain.scrolled(1));
        // For each of the eight events, c declines and b handles it, so a and z are never reached.
        // That gives "cb" eight times.
        assertEquals("cbcbcbcbcbcbcbcb", asked.toString());

        asked.setLength(0);
        chain.removeProcessor(b);
        assertEquals(3, chain.getSize());
        assertFalse(chain.touchDown(0, 0, 0, 0));
        // Without b, no processor handles the touch. All three are asked, last added first, and
        // the chain returns false.
        assertEquals("caz", asked.toString());
        chain.clearProcessors();
        assertEquals(0, chain.getSize());
    }
}
