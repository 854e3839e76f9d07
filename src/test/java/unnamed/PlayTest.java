package unnamed;

import static javax.microedition.lcdui.Phone.await;
import static javax.microedition.lcdui.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;

/** Arcade and free mode rounds: five arrows at the moving target. */
public class PlayTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
	}

	/** Opens the mode picker on a new menu. */
	static void play() {
		synchronized (GameMIDlet.instance) {
			Resources.runTask(301);
		}
		tap(MenuTest.BUTTON_X, MenuTest.PLAY_Y);
	}

	/** Starts level 1 from level select. */
	static void arcadeRound() {
		play();
		tap(320, 97);
		tap(LevelSelectTest.LEVEL1_X, LevelSelectTest.LEVEL_Y);
		assertTrue(GameMain.currentScreen instanceof PlayScreen);
	}

	/** Shoots one arrow aimed into the target, or well past it, and waits until it is done. */
	static void shoot(boolean hit) throws Exception {
		Input input = GameScene.arrow;
		// the target is on screen and does not wrap round while the arrow flies
		await("target on screen", () -> GameScene.target.position.y > 0 && GameScene.target.position.y < 300);
		synchronized (GameMIDlet.instance) {
			ScoreBoard board = GameScene.target;
			// Frames until the arrow reaches the target: horizontal distance over the arrow's
			// speed of 4% of the screen width per frame, which is 25.6 px on a 640-wide screen.
			float frames = (board.position.x - input.positionX - input.tipOffset.x) / (0.04f * GameMain.screenWidth);
			// Where the target will be after those frames, moving targetSpeed per frame.
			float y = board.position.y + LevelProgress.targetSpeed * frames;
			// A miss aims 180 px away, down when above 180 and up otherwise, so it stays on
			// screen; x 10 is far from the pause button.
			tap(10, (int) (hit ? y : (y < 180 ? y + 180 : y - 180)));
		}
		// The next arrow is ready once none is flying and none is stuck.
		await("the next arrow", () -> !(Boolean) Reflect.field(input, "flying") && (Long) Reflect.field(input, "stuckTime") == 0);
	}

	@Test
	public void aHitScoresAndThreeHitsOfFiveUnlockTheNextLevel() throws Exception {
		arcadeRound();
		shoot(true);
		assertEquals(1, GameScene.arrow.hits);
		assertTrue(ScoreBoard.score > 0);
		assertEquals("+" + ScoreBoard.score, ((Message) GameScene.messageQueue.messages.get(0)).text);
		shoot(false);
		assertEquals(1, GameScene.arrow.hits);
		shoot(true);
		shoot(false);
		shoot(true);
		await("round end", () -> Input.isLocked);
		assertEquals(3, GameScene.arrow.hits);
		await("level clear", () -> Reflect.field(GameMain.currentScreen, "overlayTitle") == GameImages.levelClearImage);
		// Level 2's digit in s0 becomes 4.
		assertEquals('4', Storage.getString("s0").charAt(2));
		assertEquals("" + ScoreBoard.score, Storage.getString("HIGH_SCORE"));
	}

	@Test
	public void fewerThanThreeHitsIsGameOverAndUnlocksNothing() throws Exception {
		arcadeRound();
		char level2 = Storage.getString("s0").charAt(2);
		shoot(true);
		shoot(true);
		shoot(false);
		shoot(false);
		shoot(false);
		await("game over", () -> Reflect.field(GameMain.currentScreen, "overlayTitle") == GameImages.gameOverImage);
		assertEquals(level2, Storage.getString("s0").charAt(2));
	}

	@Test
	public void freeModeEndsOnTheEndGameScreenAndKeepsTheHighScore() throws Exception {
		play();
		tap(320, 172);
		assertTrue(GameMain.currentScreen instanceof PlayScreen);
		for (int i = 0; i < 5; i++) {
			shoot(true);
		}
		await("end game screen", () -> Reflect.field(GameMain.currentScreen, "overlayTitle") == GameImages.endGameBaseImage);
		assertEquals("" + ScoreBoard.score, Storage.getString("HIGH_SCORE"));
		// play again, quit, show rank, facebook: a row of 100 pixel buttons 20 apart, centred
		tap(380, 236);
		assertTrue(GameMain.currentScreen instanceof HighScoreScreen);
	}
}
