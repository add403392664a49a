/*
 * Drives the whole game through DesktopGame: it saves and loads the encrypted config, feeds
 * touches, drags and the Escape key into G.inputMultiplexer, and reads private scene fields by
 * reflection to check boards, scores and the scene stack. Each action is followed by await or
 * settle, which poll through DesktopGame.run until the expected scenes are on with input enabled,
 * or until the tile animations have ended. put and settle share one layout: strings list rows from
 * the top, while the arrays are indexed [x][y] from the bottom left.
 */
package com.app.game.app.hotgirls2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.a.a.a.filehandle.EncryptedFileHandle;
import com.app.game.app.common.C;
import com.app.game.app.common.Config;
import com.app.game.app.common.G;
import com.app.game.app.common.NativeFlatform;
import com.app.game.app.common.RunSpecific;
import com.app.game.app.scene.UiExitGameScene;
import com.app.game.app.scene.UiGameOverScene;
import com.app.game.app.scene.UiGameScene;
import com.app.game.app.scene.UiLogo;
import com.app.game.app.scene.UiMenuScene;
import com.app.game.app.scene.UiSettingScene;
import com.app.scene.Scene;
import com.app.test.DesktopGame;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.game.engine.core.saving.SaveManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game as the desktop runs it, in DesktopGame's 480x720 window (x86 only), played with touches
 * and keys fed to G.inputMultiplexer. The save goes to "config" in the working directory: each test
 * starts without one and removes it. Boards are rows from the top, "." for an empty cell.
 */
public class HotGirls2048Test {
	static final File CONFIG = new File("config");
	/**
	 * No two neighbouring tiles here match across or down, so no swipe can move or merge anything.
	 */
	static final String FULL = "2 4 2 4/4 2 4 2/2 4 2 4/4 2 4 2";
	/**
	 * The full-screen ads the bridge was asked to show, in order.
	 */
	final List<C.ADS> ads = new ArrayList<C.ADS>();
	/**
	 * Calls to Gdx.app.exit counted by countAppExits.
	 */
	int exits;
	/**
	 * The Application replaced by countAppExits, put back in tearDown.
	 */
	Application app;
	/**
	 * Set whenever a game is started, so tearDown calls DesktopGame.start(null) only then.
	 */
	boolean started;

	@Before
	public void setUp() {
		DesktopGame.assumeNatives();
		// Each test starts without a save file.
		CONFIG.delete();
	}

	@After
	public void tearDown() {
		if (app != null) DesktopGame.run(() -> Gdx.app = app);
		if (started) DesktopGame.start(null);
		CONFIG.delete();
	}

	@Test
	public void startLoadsTheEncryptedConfigAndGoesFromTheLogoToANewBoard() {
		SaveManager<Config> saver = saver();
		saver.load();
		saver.getData().setScoreGame(512);
		saver.save();
		// Nulled so that the assert below shows that starting the game sets it again.
		G.uiFactory = null;
		start();
		// Starting shows the logo scene alone first, then the game scene.
		await(null, UiLogo.class);
		assertNotNull(G.uiFactory);
		assertEquals(512, G.config.getScoreGame());
		Scene game = await(null, UiGameScene.class);
		assertNewBoard(game);
		// The saved scoreGame of 512 comes back as the game scene's bestScores.
		assertEquals(512, (int) DesktopGame.run(() -> get(game, "bestScores")));
	}

	@Test
	public void swipesSlideMergeSpawnAndScore() {
		start();
		// From score 100, left merges 2+2, 4+4, 8+8, 2+2 and 4+4 for 4 + 8 + 16 + 4 + 8 = 40,
		// giving 140; right gives the same; up and down merge only the two 4s in the third column,
		// giving 100 + 8 = 108.
		String board = "2 . . 2/. 4 4 ./8 . . 8/2 2 4 4";
		play(board, -1, 0, "4 . . ./8 . . ./16 . . ./4 8 . .", 140);
		play(board, 1, 0, ". . . 4/. . . 8/. . . 16/. . 4 8", 140);
		play(board, 0, 1, "2 4 8 2/8 2 . 8/2 . . 4/. . . .", 108);
		play(board, 0, -1, ". . . ./2 . . 2/8 4 . 8/2 2 8 4", 108);
		// scoreGame keeps the best score, 140, and tileScoreGame the largest tile made, 16.
		assertEquals(140, G.config.getScoreGame());
		assertEquals(16, G.config.getTileScoreGame());
	}

	@Test
	public void fullBoardEndsTheGameAndTryAgainOrRestartStartNewBoards() {
		// Up and down move nothing here, but the top row's 2s can still merge: the game goes on.
		save("2 2 4 8/4 8 2 4/2 4 8 2/4 2 4 8", 300);
		start();
		Scene game = await(null, UiGameScene.class);
		swipe(game, 0, 1);
		swipe(game, -1, 0);
		String board = settle(game);
		// The left swipe turns the top row's 2 2 4 8 into 4 4 8, and a spawned 2 or 4 fills the
		// freed cell.
		assertTrue(board, board.matches("4 4 8 [24]/4 8 2 4/2 4 8 2/4 2 4 8"));
		// No game over scene opened: the stack still holds the same game scene alone.
		assertSame(game, await(null, UiGameScene.class));
		for (String again : new String[] {"Try Again", "Restart"}) {
			DesktopGame.run(() -> {
				// Each round saves FULL, with score 300, as the board that Restart loads.
				put(G.config, FULL);
				G.config.setOldScore(300);
				return null;
			});
			tap(game, "Restart");
			game = await(game, UiGameScene.class);
			// No swipe changes FULL, so the game ends and the game over scene opens over the game
			// with the score of 300.
			swipe(game, -1, 0);
			Scene over = await(null, UiGameScene.class, UiGameOverScene.class);
			assertEquals(300, (int) DesktopGame.run(() -> get(over, "scoreCurrent")));
			// Either button gives a new board with two tiles and score 0.
			tap(over, again);
			game = await(null, UiGameScene.class);
			assertNewBoard(game);
		}
	}

	@Test
	public void menuResumesClosesOnBackOpensSettingRestartsAndAsksForAnAdEveryThirdTime() {
		save(FULL, 50);
		start();
		Scene game = await(null, UiGameScene.class);
		// Clears the noted ads and sets C.curentshow to 0 before the menu openings are counted.
		DesktopGame.run(() -> {
			ads.clear();
			C.curentshow = 0;
			return null;
		});
		// The button without text opens the menu over the game.
		tap(game, null);
		tap(await(null, UiGameScene.class, UiMenuScene.class), "Resume");
		await(null, UiGameScene.class);
		tap(game, null);
		await(null, UiGameScene.class, UiMenuScene.class);
		// Escape closes the menu too.
		back();
		await(null, UiGameScene.class);
		assertEquals(0, ads.size());
		tap(game, null);
		Scene menu = await(null, UiGameScene.class, UiMenuScene.class);
		// The third opening is the first to ask for a full-screen ad.
		assertEquals(1, ads.size());
		tap(menu, "Setting");
		await(null, UiGameScene.class, UiMenuScene.class, UiSettingScene.class);
		back();
		// Restart from the menu replaces the game scene with a new board.
		tap(await(null, UiGameScene.class, UiMenuScene.class), "Restart");
		assertNewBoard(await(game, UiGameScene.class));
	}

	@Test
	public void soundAndMusicTogglesFlipConfigLabelsAndMusicAndSurviveARestart() {
		start();
		Scene setting = openSetting();
		// Music plays from the start with the default config.
		assertTrue(music());
		// Each toggle is found by its current label, which then flips to the off text.
		tap(setting, G.t.strSoundOn);
		tap(setting, G.t.strMusicOn);
		assertEquals(Arrays.asList(G.t.strSoundOff, G.t.strMusicOff, G.t.strButtonBack), texts(setting));
		assertFalse(G.config.isSoundEnable());
		assertFalse(G.config.isMusicEnable());
		assertFalse(music());
		// A second start reloads the config, so both settings stay off and music stays silent.
		start();
		setting = openSetting();
		assertEquals(Arrays.asList(G.t.strSoundOff, G.t.strMusicOff, G.t.strButtonBack), texts(setting));
		assertFalse(G.config.isSoundEnable());
		assertFalse(music());
		// Tapping the off label turns music back on and brings back the on label.
		tap(setting, G.t.strMusicOff);
		assertTrue(G.config.isMusicEnable());
		assertTrue(music());
		assertEquals(G.t.strMusicOn, texts(setting).get(1));
	}

	@Test
	public void backAsksToExitNopeClosesExitSavesEndsTheDesktopAppAndTheNextStartRestores() {
		save("2 2 . ./. . . ./. . . ./. . . .", 70);
		started = true;
		// Started with DesktopLauncher.FLATFORM as the bridge, so Exit takes the desktop path,
		// which ends in the counted Gdx.app.exit.
		DesktopGame.start(new HotGirls2048(DesktopLauncher.FLATFORM));
		countAppExits();
		Scene game = await(null, UiGameScene.class);
		swipe(game, -1, 0);
		String board = settle(game);
		// The two 2s merge: 70 + 4 = 74.
		assertEquals(74, score(game));
		back();
		// Escape opens the exit dialog over the game; Nope only closes it.
		tap(await(null, UiGameScene.class, UiExitGameScene.class), "Nope");
		await(null, UiGameScene.class);
		back();
		tap(await(null, UiGameScene.class, UiExitGameScene.class), "Exit");
		// Exit calls Gdx.app.exit once, and the save already holds the score of 74.
		assertEquals(1, exits);
		assertEquals(74, load().getOldScore());
		start();
		game = await(null, UiGameScene.class);
		// The next start restores the same board, spawned tile included, and the same score.
		assertEquals(board, settle(game));
		assertEquals(74, score(game));
	}

	/** A new game in the window, with a bridge that notes full-screen ads. */
	void start() {
		started = true;
		DesktopGame.start(new HotGirls2048(new NativeFlatform(RunSpecific.Platform.Desktop) {
			// Only full-screen ad requests are noted; the rest of the bridge keeps
			// NativeFlatform's desktop behaviour.
			public void showFullScreen(C.ADS full, boolean force) {
				ads.add(full);
			}
		}));
	}

	/** Gdx.app forwards every call but exit, which it counts instead of closing the shared window. */
	void countAppExits() {
		// The real Application is kept to forward calls to and to restore in tearDown.
		app = DesktopGame.run(() -> Gdx.app);
		DesktopGame.run(() -> Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] {Application.class}, (proxy, method, args) -> {
					// method.invoke forwards with the same arguments, so every call but exit acts
					// as before.
					if (!method.getName().equals("exit")) return method.invoke(app, args);
					exits++;
					return null;
				}));
	}

	/** Restarts on board with score 100 (a saved board is what Restart loads), swipes, checks. */
	void play(String board, int dx, int dy, String expected, int score) {
		Scene old = await(null, UiGameScene.class);
		DesktopGame.run(() -> {
			// Restart loads the saved board, so the board and score go into G.config first.
			put(G.config, board);
			G.config.setOldScore(100);
			return null;
		});
		tap(old, "Restart");
		// Passing old makes await wait for the new game scene rather than accept the one being
		// replaced.
		Scene game = await(old, UiGameScene.class);
		swipe(game, dx, dy);
		// Cells are compared in board order; the only difference allowed is the one spawned tile,
		// a 2 or 4 where the expected board is empty.
		String[] want = expected.split("[ /]"), got = settle(game).split("[ /]");
		int spawned = 0;
		for (int i = 0; i < 16; i++) {
			if (want[i].equals(got[i])) continue;
			assertTrue(Arrays.toString(got), want[i].equals(".") && got[i].matches("[24]"));
			spawned++;
		}
		assertEquals(Arrays.toString(got), 1, spawned);
		assertEquals(score, score(game));
	}

	Scene openSetting() {
		tap(await(null, UiGameScene.class), null);
		tap(await(null, UiGameScene.class, UiMenuScene.class), "Setting");
		return await(null, UiGameScene.class, UiMenuScene.class, UiSettingScene.class);
	}

	static boolean music() {
		return DesktopGame.run(() -> G.r.musicPlaying.isPlaying());
	}

	static void assertNewBoard(Scene game) {
		String board = settle(game);
		// Only 2s, 4s and empty cells are allowed, and removing dots and separators leaves two
		// digits: exactly two single-digit tiles.
		assertTrue(board, board.matches("[.24 /]*") && board.replaceAll("[. /]", "").length() == 2);
		assertEquals(0, score(game));
	}

	/** Waits for the slides and score popups to end; the board, checking each tile on its slot. */
	static String settle(Scene game) {
		until("the board to settle", () -> (Integer) get(game, "indexActionMove") == 0
				&& !(Boolean) get(game, "isActionShowText"));
		return DesktopGame.run(() -> {
			Number[][] n = get(game, "number2048");
			Group group = get(game, "groupGame");
			StringBuilder s = new StringBuilder();
			int tiles = 0;
			// Builds the rows from the top: y runs from 3 down to 0 and x from left to right, with
			// cells joined by spaces and rows by slashes.
			for (int y = 3; y >= 0; y--) {
				for (int x = 0; x < 4; x++) {
					s.append(n[x][y] == null ? "." : n[x][y].getID()).append(x < 3 ? " " : y > 0 ? "/" : "");
					if (n[x][y] == null) continue;
					tiles++;
					// The placeholder atlas's 120 px tiles give slots at 14 + i * (110 + 10).
					assertEquals(14 + x * 120, n[x][y].getX(), 1);
					assertEquals(14 + y * 120, n[x][y].getY(), 1);
					assertSame(group, n[x][y].getParent());
				}
			}
			// Each Number in the group takes one off the count, so a tile in the group with no
			// array slot, or in the array but not in the group, leaves the count off zero.
			for (Actor a : group.getChildren()) if (a instanceof Number) tiles--;
			assertEquals("tiles on the board and not in the array", 0, tiles);
			return s.toString();
		});
	}

	static int score(Scene game) {
		return DesktopGame.run(() -> get(game, "scoreCurrent"));
	}

	static void put(Config config, String board) {
		String[] cells = board.split("[ /]");
		for (int i = 0; i < 16; i++) {
			// Cell i of the string is x = i % 4 and y = 3 - i / 4, the reverse of settle's order;
			// cell 0, for example, is the top-left slot, x 0, y 3.
			int x = i % 4, y = 3 - i / 4, id = cells[i].equals(".") ? 0 : Integer.parseInt(cells[i]);
			// The last field is the tile's power of two less one, so 2 gives 0 and 2048 gives 10;
			// the pixel position is the slot that settle expects.
			config.getDataGame()[x][y] = id == 0 ? null
					: new SaveData(14 + x * 120, 14 + y * 120, id, Integer.numberOfTrailingZeros(id) - 1);
		}
	}

	static SaveManager<Config> saver() {
		// C.CONFIG_KEY over the config file in the working directory.
		return new SaveManager<Config>(Config.class, new EncryptedFileHandle(C.CONFIG_KEY, new FileHandle(CONFIG)));
	}

	static Config load() {
		SaveManager<Config> saver = saver();
		// load's result is ignored: with no file, getData still gives a default Config.
		saver.load();
		return saver.getData();
	}

	static void save(String board, int score) {
		SaveManager<Config> saver = saver();
		// Loading first keeps every other saved setting; only the board and the current score are
		// replaced.
		saver.load();
		put(saver.getData(), board);
		saver.getData().setOldScore(score);
		saver.save();
	}

	static Scene top() {
		ArrayList<Scene> scenes = get(G.sceneManager, "scenes");
		// The last scene in the list is the topmost.
		return scenes.get(scenes.size() - 1);
	}

	/** Waits until the scene stack holds scenes of these classes, its top not old, with input on. */
	static Scene await(Scene old, Class<?>... stack) {
		return until(Arrays.toString(stack), () -> {
			List<Class<?>> classes = new ArrayList<Class<?>>();
			ArrayList<Scene> scenes = get(G.sceneManager, "scenes");
			for (Scene s : scenes) classes.add(s.getClass());
			// The classes must match the whole stack in order, bottom first, not just the top.
			boolean on = classes.equals(Arrays.asList(stack)) && (Boolean) get(G.sceneManager, "inputEnabled");
			// A null return tells until to probe again.
			return on && top() != old ? top() : null;
		});
	}

	static <T> T until(String what, Callable<T> probe) {
		// Makes up to 1000 probes, each through DesktopGame.run; a non-null value other than false
		// ends the wait and is returned.
		for (int i = 0; i < 1000; i++) {
			T t = DesktopGame.run(probe);
			if (t != null && !Boolean.FALSE.equals(t)) return t;
		}
		throw new AssertionError("gave up waiting for " + what);
	}

	static List<String> texts(Scene scene) {
		return DesktopGame.run(() -> {
			List<String> texts = new ArrayList<String>();
			for (Actor a : ((Stage) get(scene, "stage")).getActors())
				if (a instanceof TextButton) texts.add(((TextButton) a).getText().toString());
			return texts;
		});
	}

	/** Touches the middle of the button with this text (null: the one without text). */
	static void tap(Scene scene, String text) {
		DesktopGame.run(() -> {
			Stage stage = get(scene, "stage");
			for (Actor a : stage.getActors()) {
				// Skips everything but buttons; a TextButton must carry this text, and any other
				// button is taken only when text is null.
				if (!(a instanceof Button) || (a instanceof TextButton ? !((TextButton) a).getText().toString().equals(text) : text != null)) continue;
				// The centre is converted from the button's own coordinates to the stage and then
				// to screen coordinates, which the input multiplexer expects.
				Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
				G.inputMultiplexer.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
				// Only the first matching button is touched.
				return G.inputMultiplexer.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			}
			throw new AssertionError("no button " + text);
		});
	}

	/** Drags 60 px from the middle of the board; dy > 0 is up. */
	static void swipe(Scene game, int dx, int dy) {
		DesktopGame.run(() -> {
			Group board = get(game, "groupGame");
			Vector2 p = board.getStage().stageToScreenCoordinates(board.localToStageCoordinates(new Vector2(board.getWidth() / 2, board.getHeight() / 2)));
			G.inputMultiplexer.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			// Screen y grows downward, so an upward swipe subtracts dy * 60.
			G.inputMultiplexer.touchDragged((int) p.x + dx * 60, (int) p.y - dy * 60, 0);
			return G.inputMultiplexer.touchUp((int) p.x + dx * 60, (int) p.y - dy * 60, 0, Input.Buttons.LEFT);
		});
	}

	static void back() {
		// The non-short-circuit | sends keyUp even when keyDown reports that it handled the key.
		DesktopGame.run(() -> G.inputMultiplexer.keyDown(Input.Keys.ESCAPE) | G.inputMultiplexer.keyUp(Input.Keys.ESCAPE));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		try {
			// getDeclaredField searches only the object's own class, so the field must be declared
			// there, not inherited.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
