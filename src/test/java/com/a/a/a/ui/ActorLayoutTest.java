/*
 * Checks ActorLayout's placement helpers on plain actors with known bounds by asserting the
 * positions and sizes that result.
 */
package com.a.a.a.ui;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class ActorLayoutTest {
    private static Actor actor(float x, float y, float width, float height) {
        Actor actor = new Actor();
        actor.setBounds(x, y, width, height);
        return actor;
    }

    private static void assertAt(Actor actor, float x, float y) {
        assertEquals("x", x, actor.getX(), 0f);
        assertEquals("y", y, actor.getY(), 0f);
    }

    @Test
    public void chainsActorsOnEachSideOfRoot() {
        Actor root = actor(100, 100, 50, 20), a = actor(0, 0, 10, 10), b = actor(0, 0, 30, 5);
        // Each actor is placed the gap beyond the previous one and keeps root's y: a at 100 + 50 +
        // 5 = 155, b at 155 + 10 + 5 = 170.
        ActorLayout.chainRightOf(root, 5, a, b);
        assertAt(a, 155, 100);
        assertAt(b, 170, 100);
        // Going left, each actor's own width is taken off as well: 100 - 5 - 10 = 85, then 85 - 5
        // - 30 = 50.
        ActorLayout.chainLeftOf(root, 5, a, b);
        assertAt(a, 85, 100);
        assertAt(b, 50, 100);
        // Going down: 100 - 5 - 10 = 85, then 85 - 5 - 5 = 75.
        ActorLayout.chainBelow(root, 5, a, b);
        assertAt(a, 100, 85);
        assertAt(b, 100, 75);
        // Going up: 100 + 20 + 5 = 125, then 125 + 10 + 5 = 140.
        ActorLayout.chainAbove(root, 5, a, b);
        assertAt(a, 100, 125);
        assertAt(b, 100, 140);
    }

    @Test
    public void alignsCentersAndFills() {
        Actor root = actor(100, 100, 200, 100), a = actor(0, 0, 20, 10);
        // The centres use root's position: 100 + (200 - 20) / 2 = 190 and 100 + (100 - 10) / 2 =
        // 145.
        ActorLayout.centerHorizontally(root, a);
        ActorLayout.centerVertically(root, a);
        assertAt(a, 190, 145);
        ActorLayout.alignLeftEdges(root, a);
        ActorLayout.alignBottomEdges(root, a);
        assertAt(a, 100, 100);
        // centerIn takes the inner actor first and gives coordinates without root's offset: (200 -
        // 20) / 2 = 90 and (100 - 10) / 2 = 45.
        ActorLayout.centerIn(a, root);
        assertAt(a, 90, 45);
        // The first margin is taken from the top and the second from the right: x = 200 - 20 - 2 =
        // 178, y = 100 - 10 - 1 = 89.
        ActorLayout.placeTopRightInside(a, root, 1, 2);
        assertAt(a, 178, 89);
        ActorLayout.matchSize(root, a);
        assertEquals(100, a.getHeight(), 0f);

        // Both spans start at the first margin, without root's offset: width 200 - 10 - 20 = 170,
        // height 100 - 10 - 20 = 70.
        ActorLayout.fillWidthBetween(a, root, 10, 20);
        ActorLayout.fillHeightBetween(a, root, 10, 20);
        assertAt(a, 10, 10);
        assertEquals(170, a.getWidth(), 0f);
        assertEquals(70, a.getHeight(), 0f);
    }
}
