/*
 * Runs one round of play. The constructor loads the images and animation data, clears the pause
 * flag and builds the scene. update advances the scene and calls endRound when Input.isLocked is
 * set while roundOver is still false. endRound stores a higher score under HIGH_SCORE and picks an
 * overlay title and buttons by mode and hits. showOverlay lays the buttons out beside a parallel
 * actions array, which pointerReleased maps taps through to perform. While paused or over, keys
 * move the Selector and fire taps at its position; otherwise keys, pointer moves and releases aim
 * and shoot GameScene.arrow.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Storage;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * The screen of a round (task 300): five arrows at the moving target, then the round's result.
 */
public final class PlayScreen extends Screen3D {
	/**
	 * Codes kept in the actions array beside each overlay button; only perform's switch reads
	 * their values.
	 */
	private static final int RESTART = 1, QUIT = 2, NEXT = 3, PLAY_AGAIN = 4, SHOW_RANK = 5, FACEBOOK = 6;
	private GameScene scene;
	private boolean roundOver;
	private ImageButton pauseButton;
	private Bitmap overlayTitle;
	private ImageButton[] buttons;
	private int[] actions;

	public PlayScreen() {
		this.screenId = 300;
		GameImages.loadArcheryImages();
		GameImages.loadArrowImages();
		GameImages.loadHudImages();
		GameImages.loadResultImages();
		AnimationData.load();
		Flags.isPaused = false;
		scene = new GameScene();
		pauseButton = new ImageButton(GameMain.screenWidth - GameImages.exitImage.getWidth(), 0, GameImages.exitImage);
	}

	public void update() {
		scene.update();
		Selector.update();
		// The roundOver check makes endRound run once per round instead of on every frame while
		// the input stays locked.
		if (Input.isLocked && !roundOver) {
			endRound();
		}
	}

	private void endRound() {
		roundOver = true;
		String highScore = Storage.getString("HIGH_SCORE");
		// A missing stored score counts as 0; a stored value is parsed with Integer.parseInt, so
		// one that is not a number throws.
		if (ScoreBoard.score > (highScore == null ? 0 : Integer.parseInt(highScore))) {
			Storage.putString("HIGH_SCORE", "" + ScoreBoard.score);
		}
		// Free mode always ends on the end-game overlay whatever the hits; arcade mode needs at
		// least 3 hits to clear the level.
		if (!MainMenuScreen.arcadeFlag) {
			showOverlay(GameImages.endGameBaseImage, new Bitmap[] { GameImages.playAgainImage, GameImages.quitButtonImage,
					GameImages.showRankImage, GameImages.facebookImage }, new int[] { PLAY_AGAIN, QUIT, SHOW_RANK, FACEBOOK });
		} else if (GameScene.arrow.hits >= 3) {
			LevelProgress.updateCell(LevelProgress.index);
			// Levels below 30 offer NEXT; clearing level 30 shows congratulations with only
			// restart and quit.
			if (LevelProgress.index < 30) {
				showOverlay(GameImages.levelClearImage, new Bitmap[] { GameImages.nextImage, GameImages.restartImage,
						GameImages.quitImage }, new int[] { NEXT, RESTART, QUIT });
			} else {
				showOverlay(GameImages.congratulationsImage, new Bitmap[] { GameImages.restartImage, GameImages.quitImage },
						new int[] { RESTART, QUIT });
			}
		} else {
			showOverlay(GameImages.gameOverImage, new Bitmap[] { GameImages.restartImage, GameImages.quitImage },
					new int[] { RESTART, QUIT });
		}
	}

	/** Shows the title over the scene with the buttons in a row below it. */
	private void showOverlay(Bitmap title, Bitmap[] images, int[] actions) {
		overlayTitle = title;
		this.actions = actions;
		buttons = new ImageButton[images.length];
		// Total row width is the button widths plus 20 pixels per gap, so the row can be centred.
		// For example, four 100-pixel buttons on a 640-wide screen give 3*20+400 = 460, so x
		// starts at 320-230 = 90 and the buttons sit at 90, 210, 330 and 450.
		int width = (images.length - 1) * 20;
		for (int i = 0; i < images.length; i++) {
			width += images[i].getWidth();
		}
		int x = GameMain.screenWidth / 2 - width / 2;
		for (int i = 0; i < images.length; i++) {
			// The row sits at 60% of the screen height, truncated; on a 360-high screen that is y
			// 216.
			buttons[i] = new ImageButton(x, (int) (GameMain.screenHeight * 0.6f), images[i]);
			x += images[i].getWidth() + 20;
		}
	}

	private void perform(int action) {
		switch (action) {
		// RESTART resets the scene in place and gives it a new Input without making a new screen.
		// It clears both flags so update and paint return to play.
		case RESTART:
			GameScene.reset();
			GameScene.arrow = new Input();
			Flags.isPaused = false;
			roundOver = false;
			break;
		case QUIT:
			Resources.runTask(301);
			break;
		// The index is advanced and the layout recomputed before task 300 builds the new
		// PlayScreen, so that screen plays the next level.
		case NEXT:
			LevelProgress.index++;
			LevelProgress.computeLayout(LevelProgress.index);
			Resources.runTask(300);
			break;
		case PLAY_AGAIN:
			Resources.runTask(300);
			break;
		case SHOW_RANK:
			Resources.runTask(305);
			break;
		case FACEBOOK:
			Utility.openURL("");
			break;
		}
	}

	public void paint(Graphics g) {
		Bitmap.drawBitmap(g, GameImages.archeryBackground, 0, 0);
		GameScene.renderBackLayer(g);
		GameScene.renderMessages(g);
		GameScene.renderFrontLayer(g);
		// buttons is set whenever either flag is true, because onBackKey and endRound both call
		// showOverlay first; the title is null for the pause overlay.
		if (Flags.isPaused || roundOver) {
			if (overlayTitle != null) {
				Bitmap.drawBitmap(g, overlayTitle, GameMain.screenWidth / 2 - overlayTitle.getWidth() / 2, (int) (GameMain.screenHeight * 0.1f));
			}
			for (int i = 0; i < buttons.length; i++) {
				buttons[i].draw(g);
			}
			Selector.draw(g);
		}
	}

	public void keyPressed(int key) {
		// 101 is the game's code for the -6 soft key, as the mapping in KeypadTest shows.
		if (key == 101) {
			onBackKey();
		} else if (Flags.isPaused || roundOver) {
			// the keys move the selector over the buttons; fire taps where it points
			Selector.onKeyPressed(key);
			// 108 (fire) and 103 (key 5) tap at the selector's position, so keypad and touch share
			// the same button hit test.
			if ((key == 108 || key == 103) && Selector.position != null) {
				pointerReleased((int) Selector.position.x, (int) Selector.position.y);
			}
		} else {
			GameScene.arrow.keyPressed(key);
		}
	}

	public void keyReleased(int key) {
		Selector.onKeyReleased(key);
		GameScene.arrow.keyReleased(key);
	}

	public void pointerPressed(int x, int y) {
		// the bow follows the pointer, but not to the pause button
		if (!Flags.isPaused && !roundOver && x < pauseButton.x) {
			GameScene.arrow.aim(y);
		}
	}

	public void pointerDragged(int id, int x, int y) {
		// Dragging re-aims exactly as a press does.
		pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		// The first button hit runs its action; a tap elsewhere only clears the pause flag, so
		// after the round ends the overlay stays because roundOver is still true.
		if (Flags.isPaused || roundOver) {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i].hitTest(x, y)) {
					perform(actions[i]);
					return;
				}
			}
			// a tap elsewhere resumes
			Flags.isPaused = false;
		} else if (pauseButton.hitTest(x, y)) {
			onBackKey();
		} else {
			// One tap both aims at its y and fires.
			GameScene.arrow.aim(y);
			GameScene.arrow.shoot();
		}
	}

	/** Pauses or resumes the round. */
	public void onBackKey() {
		// Once the round is over, back does nothing. Otherwise each press flips the pause flag and
		// rebuilds the restart and quit buttons with no title.
		if (!roundOver) {
			Flags.isPaused = !Flags.isPaused;
			showOverlay(null, new Bitmap[] { GameImages.restartImage, GameImages.quitImage }, new int[] { RESTART, QUIT });
		}
	}

	/**
	 * Drops the scene, the buttons and the background; ScreenTask calls this before it builds the
	 * next screen.
	 */
	public void release() {
		scene = null;
		buttons = null;
		GameImages.archeryBackground = null;
	}

	public void prepareRender(Graphics g) {
	}

	public void render3D(Graphics3D g3d) {
		GameScene.render3D(g3d);
	}

	public void postRender(Graphics g) {
	}
}
