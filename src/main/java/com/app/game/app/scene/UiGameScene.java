/*
 * Runs one 2048-style round on a 4x4 board held in number2048, indexed [x][y], where each non-null
 * entry is a Number actor inside groupGame. A drag on the board picks one of four directions.
 * checkUp, checkDown, checkLeft or checkRight then works each line in two steps: the addCheck
 * methods merge equal tiles, then the moveCheck methods slide tiles into gaps. The array is
 * updated at once while the actors animate. indexActionMove counts running slide animations, and a
 * new tile is spawned only when it falls back to zero, so a swipe that moves nothing spawns
 * nothing. Merge points flow through newScoew into scoreCurrent and a popup label, and the best
 * score in G.config is raised when a popup finishes.
 */
package com.app.game.app.scene;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceGroup;
import com.app.scene.Scene;
import com.a.a.a.t.actions.MoveActions;
import com.app.game.app.common.AudioManager;
import com.app.game.app.common.C;
import com.app.game.app.common.G;
import com.app.game.app.common.R;
import com.app.game.app.hotgirls2048.Number;
import com.app.game.app.hotgirls2048.SaveData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class UiGameScene extends Scene {
	private R.GameAtlas atlas;
	private Stage stage;
	private final float DURATION_SHOW_TEXT = 0.3f;
	private Group groupGame;
	private Label lableScore;
	private Label bestScore;
	/**
	 * Cell size. These are placeholders until create() replaces them with the tile region's size
	 * minus 10.
	 */
	private float width = 50;
	private float height = 50;
	/**
	 * Offset of cell 0 from the board's left and bottom edges, with BODDING as the gap between
	 * cells, so cell n sits at BODDING_X + n * (width + BODDING); with a 110-wide region, width is
	 * 100 and column 2 starts at 14 + 200 + 20 = 234.
	 */
	private final int BODDING_X = 14;
	private final int BODDING_Y = 14;
	private final int BODDING = 10;
	/**
	 * True while a +points popup is animating; gains that arrive meanwhile wait in newScoew.
	 */
	private boolean isActionShowText = false;
	/**
	 * Slide animations still running; swipes are ignored and no tile spawns until this returns to
	 * zero.
	 */
	private int indexActionMove = 0;
	private int scoreCurrent = 0;
	private int bestScores = 0;
	/**
	 * Points earned but not yet added to scoreCurrent; reset to 0 whenever a popup starts.
	 */
	private int newScoew = 0;
	/**
	 * Null marks an empty cell. Row y = 0 is placed lowest in groupGame, since y grows upward in
	 * scene2d.
	 */
	private Number[][] number2048 = new Number[4][4];
	/**
	 * Last unprojected touch point, updated on touchDown and after every drag event.
	 */
	private float currentX = 0;
	private float currentY = 0;
	private float detalX = 0;
	private float detalY = 0;
	/**
	 * Set once a drag has moved the board and cleared on touchUp, so one drag moves the board at
	 * most once.
	 */
	private boolean isMove = false;

	/**
	 * Reads the stored best score and, when a saved board exists, resumes its score; the stored
	 * old score is then set to 0, so a later construction reads 0.
	 */
	public UiGameScene() {
		bestScores = G.config.getScoreGame();
		if (!isNull(G.config.getDataGame())) {
			scoreCurrent = G.config.getOldScore();
			G.config.setOldScore(0);
		}
	}

	@Override
	public ResourceBag requireResources() {
		ResourceGroup resourceGroup = new ResourceGroup();
		resourceGroup.add(G.r.atlas);
		return G.resourceManager.loadGroup(resourceGroup);
	}

	@Override
	public void create() {
		atlas = bag.getUserData(G.r.atlas);
		// width and height are set first because createContent, every tile size and every cell
		// position depend on them.
		width = atlas.bnumberGame.getRegionWidth() - 10;
		height = atlas.bnumberGame.getRegionHeight() - 10;
		// Tạo stage thế giới
		stage = new Stage(640, 960, false);
		// Centres the camera on the 640x960 virtual area, so stage coordinates run from 0,0 at the
		// bottom left.
		stage.getCamera().position.set(320, 480, 1);
		addInputProcessorFirst(stage);
		// bg
		Image bg = new Image(atlas.white);
		bg.setColor(230f / 255f, 229f / 255f, 227f / 255f, 1);
		bg.setSize(640, 960);
		stage.addActor(bg);
		// tạo nội dung game
		createContent();
		// tạo các nút điều khiển
		createbutton();
		AudioManager.setMusic(G.r.musicPlaying);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void update(float delta) {
		// Cập nhật trạng thái thế giới trong 1 frame
		stage.act(delta);
	}

	@Override
	public void render() {
		// Vẽ thế giới
		stage.draw();
	}

	@Override
	public void focus() {
		// The banner is shown on every focus; the if/else only flips C.showAdsBanner. The
		// full-screen ad appears only while C.showAdsFistLoad is set, which it then clears. The
		// rate dialog appears once the open count reaches 3, after which voting is disabled
		// whatever the answer.
		if (C.showAdsBanner) {
			C.showAdsBanner = false;
			G.flatformNative.showBanner(C.ADS.ADMOB);
		} else {
			C.showAdsBanner = true;
			G.flatformNative.showBanner(C.ADS.ADMOB);
		}
		if (C.showAdsFistLoad) {
			C.showAdsFistLoad = false;
			G.flatformNative.showFullScreen(C.ADS.STARTAPP, true);
		}
		if (G.config.getNumberOpenGame() >= 3 && G.config.isEnableVote()) {
			G.flatformNative.showDialogYesNo("Rate", "It's seem that you love our game. Can you please rate this game?", "Yes", "No", new Runnable() {
				@Override
				public void run() {
					G.flatformNative.openBrow("market://details?id=com.app.game.app.hotgirls2048");
				}
			});
			G.config.setEnableVote(false);
		}
	}

	@Override
	public boolean back() {
		// Passes the score and the board array itself, not a copy, to the exit scene.
		G.sceneManager.goToOnTop(new UiExitGameScene(scoreCurrent, number2048));
		return true;
	}

	private void createContent() {
		// icon game
		Image mIcon = new Image(atlas.mIcon);
		mIcon.setPosition(10, 730);
		stage.addActor(mIcon);
		// Text Note
		Label note = new Label(G.t.noteText, G.uiFactory.labelstyle22);
		note.setPosition(190, 660);
		note.setColor(Color.GRAY);
		stage.addActor(note);
		// tileScore
		Label tileScore = new Label(G.t.strTileScore + G.config.getTileScoreGame(),
				G.uiFactory.labelstyle12);
		tileScore.setPosition(250, 735);
		tileScore.setWidth(atlas.bscore.getRegionWidth() * 2);
		tileScore.setColor(Color.GRAY);
		stage.addActor(tileScore);
		// score
		Image scoreBg = new Image(atlas.bscore);
		scoreBg.setColor(
				C.colorbg[0],
				C.colorbg[1],
				C.colorbg[2],
				1);
		scoreBg.setPosition(250, 760);
		stage.addActor(scoreBg);
		Label scoreText = new Label(G.t.strNewScore, G.uiFactory.labelstyle22);
		scoreText.setWidth(scoreBg.getWidth());
		scoreText.setAlignment(Align.center);
		// The caption sits in the upper half of the score box and the value 7 units above its
		// bottom; the best-score box below repeats this layout at x = 450.
		scoreText.setPosition(scoreBg.getX(), scoreBg.getY() + scoreBg.getHeight() / 2);
		scoreText.setColor(Color.GRAY);
		stage.addActor(scoreText);
		lableScore = new Label(scoreCurrent + "", G.uiFactory.labelstyle22);
		lableScore.setWidth(scoreBg.getWidth());
		lableScore.setAlignment(Align.center);
		lableScore.setPosition(scoreBg.getX(), scoreBg.getY() + 7);
		lableScore.setColor(Color.WHITE);
		stage.addActor(lableScore);
		// bestScore
		Image bestScoreBg = new Image(atlas.bscore);
		bestScoreBg.setPosition(450, 760);
		bestScoreBg.setColor(
				C.colorbg[0],
				C.colorbg[1],
				C.colorbg[2],
				1);

		stage.addActor(bestScoreBg);

		Label bestScoreText = new Label(G.t.strBestScore, G.uiFactory.labelstyle22);
		bestScoreText.setWidth(bestScoreBg.getWidth());
		bestScoreText.setAlignment(Align.center);
		bestScoreText.setPosition(bestScoreBg.getX(), bestScoreBg.getY() + bestScoreBg.getHeight() / 2);
		bestScoreText.setColor(Color.GRAY);
		bestScoreText.invalidate();
		stage.addActor(bestScoreText);

		bestScore = new Label(G.config.getScoreGame() + "", G.uiFactory.labelstyle22);
		bestScore.setWidth(bestScoreBg.getWidth());
		bestScore.setAlignment(Align.center);
		bestScore.setPosition(bestScoreBg.getX(), bestScoreBg.getY() + 7);
		bestScore.setColor(Color.WHITE);
		stage.addActor(bestScore);

		// bảng điều khiển game

		Image bg = new Image(atlas.board);
		bg.setColor(C.colorbg[0],
				C.colorbg[1],
				C.colorbg[2],
				1);

		groupGame = new Group();
		groupGame.setSize(bg.getWidth(), bg.getHeight());
		// Centres the board horizontally on the 640-wide stage, 80 units above the bottom.
		groupGame.setPosition(320 - groupGame.getWidth() / 2, 80);
		groupGame.addActor(bg);
		stage.addActor(groupGame);

		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				Image numberGame = new Image(atlas.bnumberGame);
				numberGame.setSize(width, height);
				numberGame.setColor(
						C.colorboard[0],
						C.colorboard[1],
						C.colorboard[2],
						1);

				numberGame.setPosition(
						BODDING_X + x * width + x * BODDING,
						BODDING_Y + y * height + y * BODDING);
				// Background cells never become the hit target, so drags go to the board group and
				// its listener.
				numberGame.setTouchable(Touchable.disabled);
				groupGame.addActor(numberGame);
			}
		}
		// loadGame runs after the cell backgrounds are added, so its tiles are drawn on top of
		// them.
		TouchInGame();
		loadGame();
	}

	/*
	 * Mỗi khi người quẹt một hướng khác thì hành động liên tục cho đến khi thả
	 * tay ra thì mới cho thực hiện hành động kế tiếp.
	 */
	private void TouchInGame() {
		// Deltas are measured from the previous drag event, not from touchDown, because currentX
		// and currentY are updated after every drag; a move therefore needs at least 10 units
		// along the main axis between two events.
		groupGame.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Both points pass through the same unproject, so only their difference is used.
				Vector3 touch = new Vector3(x, y, 0);
				stage.getCamera().unproject(touch);
				currentX = touch.x;
				currentY = touch.y;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				Vector3 touch = new Vector3(x, y, 0);
				stage.getCamera().unproject(touch);
				detalX = touch.x - currentX;
				detalY = touch.y - currentY;
				float absX = Math.abs(detalX);
				float absY = Math.abs(detalY);
				// A move starts only when none has started in this drag and no slide is still
				// animating. Equal deltas on both axes, such as 12 and 12, start nothing.
				if (!isMove && indexActionMove <= 0) {
					if (absX > absY && absX >= 10) {
						isMove = true;
						if (detalX > 0)
							checkRight();
						else
							checkLeft();
					} else if (absX < absY && absY >= 10) {
						isMove = true;
						if (detalY > 0)
							checkDown();
						else
							checkUp();
					}
				}

				currentX = touch.x;
				currentY = touch.y;
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isMove = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	// hoán đổi vị trí của 2 ô trong mảng số.

	private void swap(int currentX, int currentY, int nextX, int nextY) {
		// The target is normally empty, since the moveCheck methods only move into empty cells; if
		// it is not, its actor is removed before the cell is overwritten.
		if (number2048[nextX][nextY] != null) {
			number2048[nextX][nextY].clear();
			number2048[nextX][nextY].clearActions();
			number2048[nextX][nextY].remove();
			number2048[nextX][nextY] = null;
		}
		number2048[nextX][nextY] = number2048[currentX][currentY];
		number2048[currentX][currentY] = null;
	}

	// xóa số đã đưoc gom lại.
	private void delete(int x, int y) {
		// Removes the merged-away actor from its parent and nulls the cell, so it vanishes at once
		// while the kept tile animates.
		if (number2048[x][y] != null) {
			// The gained score is twice the removed tile's ID. It is added to newScoew, so merges
			// that arrive while a popup runs wait there as one total for the popup's end.
			newScoew += number2048[x][y].getID() * 2;
			showTextActionsX(newScoew, DURATION_SHOW_TEXT);
			number2048[x][y].clear();
			number2048[x][y].clearActions();
			number2048[x][y].remove();
			number2048[x][y] = null;
		}
	}

	// cộng thêm một giá trị mới và mảng số là giá trị số đã được gom lại.
	private void increaseNumber(int x, int y) {
		if (number2048[x][y] != null) {
			number2048[x][y].increaseNumber();
		}
	}

	// di chuyển lên trên.
	private void moveCheckUp(int x) {
		// Scans from y = 3 down, so tiles gather at the y = 3 end of column x. Each recursion
		// moves one tile and the method stops once no tile lies beyond an empty cell.
		int emptyCheck = -1;
		for (int y = 3; y >= 0; y--) {
			if (number2048[x][y] == null && emptyCheck == -1) {
				emptyCheck = y;
			} else if (number2048[x][y] != null && emptyCheck >= 0) {
				moveActionsY(number2048[x][y], BODDING_Y + (emptyCheck * height) + emptyCheck * BODDING);
				swap(x, y, x, emptyCheck);
				moveCheckUp(x);
				return;
			}
		}
	}

	// di chuyển xuống dưới.
	private void moveCheckDown(int x) {
		// Mirror of moveCheckUp, gathering tiles at y = 0.
		int emptyCheck = -1;
		for (int y = 0; y < 4; y++) {
			if (number2048[x][y] == null && emptyCheck == -1) {
				emptyCheck = y;
			} else if (number2048[x][y] != null && emptyCheck >= 0) {
				moveActionsY(number2048[x][y], BODDING_Y + (emptyCheck * height) + emptyCheck * BODDING);
				swap(x, y, x, emptyCheck);
				moveCheckDown(x);
				return;
			}
		}

	}

	// di chuyển sang trái.
	private void moveCheckLef(int y) {
		// emptyCheck is the first empty cell met from x = 0; the first tile beyond it is animated
		// there, moved in the array, and the scan restarts. For [_,2,_,4] the 2 moves to 0, then
		// the 4 moves to 1, and a third pass finds nothing.
		int emptyCheck = -1;
		for (int x = 0; x < 4; x++) {
			if (number2048[x][y] == null && emptyCheck == -1) {
				emptyCheck = x;
			} else if (number2048[x][y] != null && emptyCheck >= 0) {
				moveActionsX(number2048[x][y], BODDING_X + emptyCheck * width + emptyCheck * BODDING);
				swap(x, y, emptyCheck, y);
				moveCheckLef(y);
				return;
			}
		}
	}

	// di chuyển sang phải.

	private void moveCheckRight(int y) {
		// Mirror of moveCheckLef, gathering tiles at x = 3.
		int emptyCheck = -1;
		for (int x = 3; x >= 0; x--) {
			if (number2048[x][y] == null && emptyCheck == -1) {
				emptyCheck = x;
			} else if (number2048[x][y] != null && emptyCheck >= 0) {
				moveActionsX(number2048[x][y], BODDING_X + emptyCheck * width + emptyCheck * BODDING);
				swap(x, y, emptyCheck, y);
				moveCheckRight(y);
				return;
			}
		}
	}

	// hành động lên trên sau khi di chuyển xong.
	private void checkUp() {
		// Each column merges before it slides, so gaps left by merges close in the same swipe;
		// columns are independent, so the loop order does not change the result.
		for (int x = 3; x >= 0; x--) {
			addCheckUp(x);
			moveCheckUp(x);
		}
		// The game is over when, after the merges and slides of this swipe, the board is full and
		// no two neighbouring tiles can merge.
		if (isBoardFull() && !hasMerge()) {
			G.sceneManager.goToOnTop(new UiGameOverScene(scoreCurrent));
		}
	}

	// hành động xuống dưới sau khi di chuyển xong.
	private void checkDown() {
		for (int x = 3; x >= 0; x--) {
			addCheckDown(x);
			moveCheckDown(x);
		}
		// This reads the array right after it is updated, while slides are still animating and
		// before the new tile is spawned.
		if (isBoardFull() && !hasMerge()) {
			G.sceneManager.goToOnTop(new UiGameOverScene(scoreCurrent));
		}

	}

	// hành động sang trái sau khi di chuyển xong.
	private void checkLeft() {
		for (int y = 0; y < 4; y++) {
			addCheckLef(y);
			moveCheckLef(y);
		}
		if (isBoardFull() && !hasMerge()) {
			G.sceneManager.goToOnTop(new UiGameOverScene(scoreCurrent));
		}
	}

	// hành động sang phải sau khi di chuyển xong.
	private void checkRight() {
		for (int y = 0; y < 4; y++) {
			addCheckRight(y);
			moveCheckRight(y);
		}
		if (isBoardFull() && !hasMerge()) {
			G.sceneManager.goToOnTop(new UiGameOverScene(scoreCurrent));
		}
	}

	// hành động di chuyển theo M vị trí x
	private void moveActionsX(Number number, float x) {
		if (number != null) {
			// Each animated tile adds one here and its completion subtracts one. All slides last
			// 0.2 s, and only the completion that brings the count to zero spawns a tile, so one
			// swipe adds one tile.
			indexActionMove++;
			number.addAction(Actions.sequence(MoveActions.moveToX(x, 0.2f, Interpolation.exp10Out), Actions.run(new Runnable() {
				@Override
				public void run() {
					indexActionMove--;
					if (indexActionMove <= 0) { // khi hành động xong thì thục hiện câu lệnh sau.
						randomNumber();
					}
				}
			})));
		}
	}

	// hành động di chuyển theo M vị trí y
	private void moveActionsY(Number number, float y) {
		if (number != null) {
			indexActionMove++;
			number.addAction(Actions.sequence(MoveActions.moveToY(y, 0.2f, Interpolation.exp10Out), Actions.run(new Runnable() {
				@Override
				public void run() {
					indexActionMove--;
					if (indexActionMove <= 0) { // khi hành động xong thì thục hiện câu lệnh sau.
						randomNumber();
					}
				}
			})));
		}
	}

	// bảng text +X
	private void showTextActionsX(final int points, float time) {
		// Only one popup runs at a time. Example: merges of ID 2 then ID 4 in one swipe give 4
		// then 8. The first starts a +4 popup and adds 4 to the score; the 8 waits in newScoew and
		// is added and shown when that popup ends.
		if (points != 0 && !isActionShowText) {
			isActionShowText = true;
			scoreCurrent = scoreCurrent + newScoew;
			lableScore.setText(scoreCurrent + "");
			newScoew = 0;
			final Label pointsLabel = new Label("+" + points, G.uiFactory.labelstyle32);
			pointsLabel.setPosition(lableScore.getX() + 50, lableScore.getY() + 50);
			// The popup rises 60 units over time, then fades over time, so with DURATION_SHOW_TEXT
			// it lasts 0.6 s.
			pointsLabel.addAction(Actions.sequence(
					MoveActions.moveToY(pointsLabel.getY() + 60, time, Interpolation.exp5Out),
					MoveActions.alpha(0, time), Actions.run(new Runnable() {
						@Override
						public void run() {
							pointsLabel.clearActions();
							pointsLabel.clear();
							pointsLabel.remove();
							isActionShowText = false;
							// newScoew holds the total of the scores that arrived during the popup.
							if (newScoew > 0) {
								showTextActionsX(newScoew, DURATION_SHOW_TEXT);
							}
							// The best score is saved only when a popup ends, after scoreCurrent
							// was raised at its start.
							if (scoreCurrent > G.config.getScoreGame()) {
								G.config.setScoreGame(scoreCurrent);
							}
						}
					})));
			pointsLabel.setColor(Color.YELLOW);
			stage.addActor(pointsLabel);
		}
	}

	// random số 2 or số 4 cho giá trị mới khi di chuyển xong.
	private void randomNumber() {
		// Lists empty cells row by row into the parallel arrays and picks one uniformly. The
		// isBoardFull guard keeps index at least 1, as nextInt needs.
		int[] indexX = new int[16];
		int[] indexY = new int[16];
		if (!isBoardFull()) {
			int index = 0;
			for (int y = 0; y < 4; y++) {
				for (int x = 0; x < 4; x++) {
					if (number2048[x][y] == null) {
						indexX[index] = x;
						indexY[index] = y;
						index++;
					}
				}
			}

			int indexRand = G.rand.nextInt(index);
			// Xem số mới tạo ra là số 2 or số 4
			Number number = new Number(width, height, atlas.bnumberHotGirls);
			number.setColor(Color.YELLOW);
			number.setSize(width, height);
			number.setPosition(BODDING_X + indexX[indexRand] * width + indexX[indexRand] * BODDING, BODDING_Y + indexY[indexRand] * height + indexY[indexRand] * BODDING);
			number.setOrigin(width / 2, height / 2);
			// Starts at scale 0 around its centre and grows to full size over 0.1 s.
			number.setScale(0);
			groupGame.addActor(number);
			number.addAction(MoveActions.scaleTo(1, 1, 0.1f));

			number2048[indexX[indexRand]][indexY[indexRand]] = number; // gắn
																		// số mới
																		// vào
																		// mảng
																		// số

		}
	}

	// Kiểm tra xem game đã game yet them ô nào cần di chuyển không .
	private boolean isBoardFull() {
		// break leaves only the inner loop, but once any empty cell is seen the result stays
		// false.
		boolean isFull = true;
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				if (number2048[x][y] == null) {
					isFull = false;
					break;
				}
			}
		}
		return isFull;
	}

	// Kiểm tra xem bảng đầy còn hai ô kề nhau bằng nhau để gom không.
	private boolean hasMerge() {
		// Expects a full board: getID is called on every cell without null checks, and callers
		// test isBoardFull first so && skips this otherwise. Comparing each cell with its x + 1
		// and y + 1 neighbours covers every adjacent pair once.
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				if ((x < 3 && number2048[x][y].getID() == number2048[x + 1][y].getID())
						|| (y < 3 && number2048[x][y].getID() == number2048[x][y + 1].getID())) {
					return true;
				}
			}
		}
		return false;
	}

	// kiểm tra xem mảng ký tự có rỗng không.
	// Dùng trong các trường hợp chơi lại game.

	private boolean isNull(SaveData[][] savedBoard) {
		// True for a null array or one whose 16 entries are all null; the array is assumed to be
		// 4x4.
		boolean isNull = true;
		if (savedBoard != null) {
			for (int y = 0; y < 4; y++) {
				for (int x = 0; x < 4; x++) {
					if (savedBoard[x][y] != null) {
						isNull = false;
						break;
					}
				}
			}
		}
		return isNull;
	}

	// Load game đã chơi trước đó.

	private void loadGame() {
		// An empty save starts the round with two random tiles. Otherwise each saved tile is
		// rebuilt with its stored ID, points and position, and each consumed entry is set to null
		// in the returned array.
		if (isNull(G.config.getDataGame())) {
			randomNumber();
			randomNumber();
		} else {
			SaveData[][] savedBoard = G.config.getDataGame();
			for (int y = 0; y < 4; y++) {
				for (int x = 0; x < 4; x++) {
					if (savedBoard[x][y] != null) {
						Number number = new Number(
								width,
								height,
								savedBoard[x][y].getNumberID(),
								savedBoard[x][y].getPoint(),
								atlas.bnumberHotGirls);
						number.setColor(Color.YELLOW);
						number.setSize(width, height);
						// The position comes from the save rather than being computed from x and
						// y.
						number.setPosition(savedBoard[x][y].getX(), savedBoard[x][y].getY());
						number.setOrigin(width / 2, height / 2);
						number.setScale(0);
						groupGame.addActor(number);
						number.addAction(MoveActions.scaleTo(1, 1, 0.1f));
						number2048[x][y] = number; // gắn số mới vào mảng số
						savedBoard[x][y] = null;
					}
				}
			}
		}
	}

	// tạo các nút điều duyền game
	private void createbutton() {
		Button buttonMenu = G.uiFactory.createButton(
				atlas.buttonMenu,
				atlas.buttonMenu,
				new Runnable() {
					@Override
					public void run() {
						G.sceneManager.goToOnTop(new UiMenuScene(scoreCurrent, bestScores));
					}
				}
				);
		// Top-right corner with a 20-unit margin.
		buttonMenu.setPosition(640 - buttonMenu.getWidth() - 20, 960 - buttonMenu.getHeight() - 20);
		stage.addActor(buttonMenu);

		TextButton buttonRestart = G.uiFactory.createTextButton(
				"Restart",
				G.uiFactory.createTextbuttonStyle(atlas.NullTextureRegion, atlas.bscore, G.uiFactory.labelstyle32.font),
				new Runnable() {
					@Override
					public void run() {
						// Replaces this scene instead of stacking on it; the new constructor still
						// resumes a board if G.config holds one.
						G.sceneManager.goTo(new UiGameScene());
					}
				});
		buttonRestart.getLabel().setColor(Color.ORANGE);
		buttonRestart.setPosition(23, 660 );
		buttonRestart.setSize(atlas.bscore.getRegionWidth() - 10, atlas.bscore.getRegionHeight() - 30);
		stage.addActor(buttonRestart);
	}

	// có các điền kiện ngiêm ngặt để hành động để cộng thêm đơn vị mới
	private void addCheckUp(int x) {
		// numberCheck is the nearest unmatched tile seen from the y = 3 end, and gaps are skipped,
		// so tiles meet across empty cells. On a match the edge-side tile is deleted and the far
		// one upgraded. numberCheck then resets, so the upgraded tile cannot merge again in this
		// swipe.
		int numberCheck = -1;
		for (int y = 3; y >= 0; y--) {
			if (number2048[x][y] != null && numberCheck == -1) {
				numberCheck = y;
			} else if (number2048[x][y] != null && numberCheck >= 0) {
				if (number2048[x][y].getID() == number2048[x][numberCheck].getID()) {
					delete(x, numberCheck);
					increaseNumber(x, y);
					numberCheck = -1;
				} else {
					numberCheck = y;
				}
			}
		}
	}

	/**
	 * Same as addCheckUp, scanning from y = 0.
	 */
	private void addCheckDown(int x) {
		int numberCheck = -1;
		for (int y = 0; y < 4; y++) {
			if (number2048[x][y] != null && numberCheck == -1) {
				numberCheck = y;
			} else if (number2048[x][y] != null && numberCheck >= 0) {
				if (number2048[x][y].getID() == number2048[x][numberCheck].getID()) {
					delete(x, numberCheck);
					increaseNumber(x, y);
					numberCheck = -1;
				} else {
					numberCheck = y;
				}
			}
		}
	}

	/**
	 * For row [2,2,2,_]: index 0 is remembered, index 1 matches so 0 is deleted and 1 upgraded,
	 * then index 2 is remembered alone and stays unmerged.
	 */
	private void addCheckLef(int y) {
		int numberCheck = -1;
		for (int x = 0; x < 4; x++) {
			if (number2048[x][y] != null && numberCheck == -1) {
				numberCheck = x;
			} else if (number2048[x][y] != null && numberCheck >= 0) {
				if (number2048[x][y].getID() == number2048[numberCheck][y].getID()) {
					delete(numberCheck, y);
					increaseNumber(x, y);
					numberCheck = -1;
				} else {
					numberCheck = x;
				}
			}
		}
	}

	/**
	 * Same as addCheckLef, scanning from x = 3, so the tile nearer x = 3 is the one deleted.
	 */
	private void addCheckRight(int y) {
		int numberCheck = -1;
		for (int x = 3; x >= 0; x--) {
			if (number2048[x][y] != null && numberCheck == -1) {
				numberCheck = x;
			} else if (number2048[x][y] != null && numberCheck >= 0) {
				if (number2048[x][y].getID() == number2048[numberCheck][y].getID()) {
					delete(numberCheck, y);
					increaseNumber(x, y);
					numberCheck = -1;
				} else {
					numberCheck = x;
				}
			}
		}
	}

}
