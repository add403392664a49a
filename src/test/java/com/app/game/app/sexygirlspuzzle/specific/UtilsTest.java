/*
 * Checks that Utils.join flattens a grid row by row, so grid[i][j] lands at i*3+j (grid[1][0] at
 * 3, grid[1][2] at 5), and that a grid with no rows gives an empty array.
 */
package com.app.game.app.sexygirlspuzzle.specific;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void joinsRowsInOrder() {
        TextureRegion[][] grid = new TextureRegion[2][3];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                grid[i][j] = new TextureRegion();
            }
        }
        TextureRegion[] all = Utils.join(grid);
        assertEquals(6, all.length);
        assertSame(grid[0][2], all[2]);
        assertSame(grid[1][0], all[3]);
        assertSame(grid[1][2], all[5]);
        assertEquals(0, Utils.join(new TextureRegion[0][]).length);
    }
}
