/*
 * Checks that Config round-trips through SaveManager and an EncryptedFileHandle on a temporary
 * file, and that a file that cannot be decrypted leaves the defaults in place.
 */
package com.app.game.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.a.a.a.filehandle.EncryptedFileHandle;
import com.app.game.app.hotgirls2048.Number;
import com.app.game.app.hotgirls2048.SaveData;
import com.badlogic.gdx.files.FileHandle;
import com.game.engine.core.saving.SaveManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * As HotGirls2048 joins it, with EncryptedFiles.localWithKey's handle on a temporary file. Tiles
	 * (Number) need a font and so natives: saveGame is given an empty board here, and the game tests
	 * cover tiles.
	 */
	@Test
	public void boardAndScoresSurviveEncryptedSaveAndLoad() throws Exception {
		// The wrapped handle is the plain temporary file, which is read back raw below.
		FileHandle file = new EncryptedFileHandle(C.CONFIG_KEY, new FileHandle(tmp.newFile("config")));
		SaveManager<Config> saver = new SaveManager<Config>(Config.class, file);
		// The temporary file starts empty, so load fails and getData holds a default Config.
		assertFalse(saver.load());
		Config config = saver.getData();
		config.getDataGame()[0][0] = new SaveData(1, 2, 4, 1);
		// saveGame copies the given board into the save grid, so an all-null board clears the tile
		// put at [0][0].
		config.saveGame(new Number[4][4]);
		assertNull(config.getDataGame()[0][0]);
		config.getDataGame()[3][1] = new SaveData(10.5f, 20, 2048, 10);
		config.setScoreGame(1234);
		config.setOldScore(999);
		config.setTileScoreGame(2048);
		config.increaseNumberOpenGame();
		assertTrue(saver.save());
		// The raw file must not contain the tile id 2048 as text, showing that the stored data is
		// not plain.
		assertFalse(new FileHandle(file.file()).readString().contains("2048"));

		saver = new SaveManager<Config>(Config.class, file);
		// A fresh manager on the same file reads back every score and the tile's fields; unset
		// cells stay null and the grid stays 4 by 4.
		assertTrue(saver.load());
		config = saver.getData();
		assertEquals(1234, config.getScoreGame());
		assertEquals(999, config.getOldScore());
		assertEquals(2048, config.getTileScoreGame());
		assertEquals(1, config.getNumberOpenGame());
		SaveData tile = config.getDataGame()[3][1];
		assertEquals(10.5f, tile.getX(), 0);
		assertEquals(20, tile.getY(), 0);
		assertEquals(2048, tile.getNumberID());
		assertEquals(10, tile.getPoint());
		assertNull(config.getDataGame()[0][0]);
		assertEquals(4, config.getDataGame().length);
		assertEquals(4, config.getDataGame()[3].length);
	}

	@Test
	public void corruptConfigFallsBackToDefaults() throws Exception {
		FileHandle raw = new FileHandle(tmp.newFile("config"));
		raw.writeString("not encrypted", false);
		SaveManager<Config> saver = new SaveManager<Config>(Config.class, new EncryptedFileHandle(C.CONFIG_KEY, raw));
		// Plain text in the file fails to load and the defaults stand: score 0, sound on.
		assertFalse(saver.load());
		assertEquals(0, saver.getData().getScoreGame());
		assertTrue(saver.getData().isSoundEnable());
	}
}
