package com.app.game.app.sexygirlspuzzle.specific;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Utils {
	public static TextureRegion[] join(TextureRegion[][] aux) {
		TextureRegion[] tr = null;

		// An empty outer array returns an empty array, and aux[0] is never read.
		if (aux.length == 0)
			return new TextureRegion[0];

		// The size comes from the first row, so all rows are expected to be as long as row 0; a
		// 3x4 grid gives 12 regions in row order.
		tr = new TextureRegion[aux.length * aux[0].length];
		int index = 0;

		for (int i = 0; i < aux.length; i++) {
			for (int j = 0; j < aux[0].length; j++)
				tr[index++] = aux[i][j];
		}

		return tr;
	}
	
	public static void showMessage(String message ) {
		System.out.println(message);
	}
}
