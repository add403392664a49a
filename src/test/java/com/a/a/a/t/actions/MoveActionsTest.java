/*
 * Checks the MoveActions factories by running each one-second action on a fresh actor at 10,20.
 * The action runs in two half-second steps, and the positions seen after each step are compared as
 * one string.
 */
package com.a.a.a.t.actions;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class MoveActionsTest {
    /** Runs the action on an actor at 10,20 for half its one-second run, then to its end. */
    private static String halfAndEnd(Action action) {
        Actor actor = new Actor();
        actor.setPosition(10, 20);
        actor.addAction(action);
        actor.act(0.5f);
        String half = actor.getX() + "," + actor.getY();
        actor.act(0.5f);
        return half + " " + actor.getX() + "," + actor.getY();
    }

    @Test
    public void movesFromOrToTheGivenPosition() {
        // moveFrom(110, 120) starts the actor there and slides it back, so halfway is the midpoint
        // 60,70 and the end is the start 10,20; the single-axis variants leave the other
        // coordinate where it began.
        assertEquals("60.0,70.0 10.0,20.0", halfAndEnd(MoveActions.moveFrom(110, 120, 1)));
        assertEquals("60.0,20.0 110.0,20.0", halfAndEnd(MoveActions.moveToX(110, 1)));
        assertEquals("10.0,70.0 10.0,120.0", halfAndEnd(MoveActions.moveToY(120, 1)));
        assertEquals("60.0,20.0 10.0,20.0", halfAndEnd(MoveActions.moveFromX(110, 1)));
        assertEquals("10.0,70.0 10.0,20.0", halfAndEnd(MoveActions.moveFromY(120, 1)));
    }
}
