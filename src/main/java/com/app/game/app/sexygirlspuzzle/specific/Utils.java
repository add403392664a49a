package com.app.game.app.sexygirlspuzzle.specific;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Utils {
	public static TextureRegion[] join(TextureRegion[][] grid) {
		TextureRegion[] result = null;

		// An empty outer array returns an empty array, and grid[0] is never read.
		if (grid.length == 0)
			return new TextureRegion[0];

		// The size comes from the first row, so all rows are expected to be as long as row 0; a
		// 3x4 grid gives 12 regions in row order.
		result = new TextureRegion[grid.length * grid[0].length];
		int index = 0;

		for (int i = 0; i < grid.length; i++) {
			for (int j = 0; j < grid[0].length; j++)
				result[index++] = grid[i][j];
		}

		return result;
	}
	
	public static void showMessage(String message ) {
		System.out.println(message);
	}
}
