/*
 * Checks level select on a 640x360 touch phone, each test starting from a new menu through the
 * mode picker. Paging is driven by buttons, soft keys and swipes, with awaitPage waiting until the
 * page settles; page 5 is the last, and back on page 1 returns to the menu. Other tests check that
 * a locked level cannot be chosen and how LevelProgress stores unlock digits in the records s0 to
 * s3.
 */
package unnamed;

import static javax.microedition.lcdui.Phone.await;
import static javax.microedition.lcdui.Phone.press;
import static javax.microedition.lcdui.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;

/** Level select and the level progress it shows. */
public class LevelSelectTest {
	// centres on 640x360: the first two levels of a page, the back and forward buttons
	static final int LEVEL1_X = 182, LEVEL2_X = 297, LEVEL_Y = 140, BACK_X = 65, FORWARD_X = 574, BUTTON_Y = 340;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
	}

	/** Every test begins on level select, opened from the menu's mode picker. */
	@Before
	public void levelSelect() {
		synchronized (GameMIDlet.instance) {
			Resources.runTask(301);
		}
		tap(MenuTest.BUTTON_X, MenuTest.PLAY_Y);
		// The picker's upper choice at (320, 97) opens level select.
		tap(320, 97);
		assertTrue(GameMain.currentScreen instanceof LevelSelectScreen);
	}

	static void awaitPage(int page) throws Exception {
		GameScreen2 screen = GameMain.currentScreen;
		// Both scroll flags must be false as well, so the wait lasts until the page-turn animation
		// ends, not just until the page number changes.
		await("page " + page, () -> (Integer) Reflect.field(screen, "currentPage") == page
				&& !(Boolean) Reflect.field(screen, "isScrollingNext") && !(Boolean) Reflect.field(screen, "isScrollingPrev"));
	}

	/** A flick: the swipe, then its own pointer release, which level select skips. */
	static void flick(int swipe) {
		GameMain.handleSwipe(swipe);
		// The tap stands in for the release that ends a flick; level select must ignore it instead
		// of opening level 1.
		tap(LEVEL1_X, LEVEL_Y);
		assertTrue(GameMain.currentScreen instanceof LevelSelectScreen);
	}

	@Test
	public void pagesTurnByButtonsSoftKeysAndSwipesAndBackFromPageOneLeadsToTheMenu() throws Exception {
		tap(FORWARD_X, BUTTON_Y);
		awaitPage(2);
		// -7 turns forward and -6 back, while swipe 118 turns forward and 119 back.
		press(-7);
		awaitPage(3);
		flick(118);
		awaitPage(4);
		tap(FORWARD_X, BUTTON_Y);
		awaitPage(5);
		// Forward on page 5 stays on page 5.
		tap(FORWARD_X, BUTTON_Y);
		awaitPage(5);
		flick(119);
		awaitPage(4);
		press(-6);
		awaitPage(3);
		tap(BACK_X, BUTTON_Y);
		awaitPage(2);
		tap(BACK_X, BUTTON_Y);
		awaitPage(1);
		tap(BACK_X, BUTTON_Y);
		assertTrue(GameMain.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void aLockedLevelCantBeChosenAndLevelOneStartsARound() {
		tap(LEVEL2_X, LEVEL_Y);
		assertTrue(GameMain.currentScreen instanceof LevelSelectScreen);
		tap(LEVEL1_X, LEVEL_Y);
		assertTrue(GameMain.currentScreen instanceof PlayScreen);
		assertEquals(1, LevelProgress.index);
		// Choosing level 1 sets the index to 1 and the target speed to 4.
		assertEquals(4, LevelProgress.targetSpeed);
	}

	@Test
	public void progressStartsWithLevelOneAndUnlocksAcrossSegments() {
		LevelProgress.loadState();
		// A fresh state writes s0 as ten characters, a space then a 4 then zeros, and s3 as a
		// single 0; cell 10 reads 0.
		assertEquals(" 400000000", Storage.getString("s0"));
		assertEquals("0", Storage.getString("s3"));
		assertEquals(0, LevelProgress.getDigit((byte) 10));
		LevelProgress.index = 9;
		// Updating cell 9 writes the start of s1, crossing from the first ten-character segment
		// into the next. After a reload, cells 9 and 10 read 4 while cell 11 stays 0.
		LevelProgress.updateCell(9);
		assertEquals("4000000000", Storage.getString("s1"));
		LevelProgress.index = 30;
		LevelProgress.updateCell(30);
		assertEquals("4", Storage.getString("s3"));
		LevelProgress.loadState();
		assertEquals(4, LevelProgress.getDigit((byte) 9));
		assertEquals(4, LevelProgress.getDigit((byte) 10));
		assertEquals(0, LevelProgress.getDigit((byte) 11));
	}
}
