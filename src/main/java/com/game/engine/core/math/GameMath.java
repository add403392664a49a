/*
 * Extends MathUtils with sign helpers where zero gives 1, never 0.
 */
package com.game.engine.core.math;

import com.badlogic.gdx.math.MathUtils;

public class GameMath extends MathUtils {

    public static int signOf(int value) {
        return value >= 0 ? 1 : -1;
    }

    public static float signOf(float value) {
        return value >= 0 ? 1 : -1;
    }
}
