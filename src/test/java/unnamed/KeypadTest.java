/*
 * Runs the game on a keypad profile without touch. One test holds direction keys until the
 * Selector reaches the play button, then presses fire and expects the mode picker to open. The
 * other installs a stub screen that records key codes and checks that each phone key arrives in
 * the game's own code, with -8 reaching onBackKey instead.
 */
package unnamed;

import static javax.microedition.lcdui.Phone.await;
import static javax.microedition.lcdui.Phone.keyDown;
import static javax.microedition.lcdui.Phone.keyUp;
import static javax.microedition.lcdui.Phone.press;
import static javax.microedition.lcdui.Phone.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Phone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.platform.GameMIDlet;

/** The keypad phone: no touch, a selector moved by the keys. */
public class KeypadTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start("--device", "keypad/device.xml");
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void theSelectorMovesWithTheDirectionKeysAndFirePressesTheButtonUnderIt() throws Exception {
		assertFalse(GameMIDlet.instance.isTouchSupported());
		Canvas canvas = (Canvas) shown();
		// The key stays down while waiting because the selector moves across frames only while it
		// is held; keyUp stops it.
		keyDown(canvas.getKeyCode(Canvas.LEFT));
		// The selector comes from the right and from below, hence the <= checks.
		await("selector over the play button's column", () -> Selector.position.x <= MenuTest.BUTTON_X);
		keyUp(canvas.getKeyCode(Canvas.LEFT));
		keyDown(canvas.getKeyCode(Canvas.UP));
		await("selector over the play button", () -> Selector.position.y <= MenuTest.PLAY_Y);
		keyUp(canvas.getKeyCode(Canvas.UP));
		press(canvas.getKeyCode(Canvas.FIRE));
		assertTrue(MainMenuScreen.playMenuOpen);
	}

	@Test
	public void thePhonesKeysReachTheScreenInTheGamesCodes() {
		List<Integer> keys = new ArrayList<>();
		// The stub screen is installed under the MIDlet's monitor so the swap does not interleave
		// with the game's own locked code.
		synchronized (GameMIDlet.instance) {
			GameMain.currentScreen = new GameScreen2() {
				public void keyPressed(int key) {
					keys.add(key);
				}

				public void onBackKey() {
					keys.add(-1);
				}

				public void update() {
				}

				public void paint(Graphics g) {
				}

				public void keyReleased(int key) {
				}

				public void pointerPressed(int x, int y) {
				}

				public void pointerReleased(int x, int y) {
				}

				public void pointerDragged(int id, int x, int y) {
				}

				public void release() {
				}
			};
		}
		Canvas canvas = (Canvas) shown();
		int[] phoneKeys = { Canvas.KEY_NUM2, Canvas.KEY_NUM8, Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_NUM5, -6, -7,
				canvas.getKeyCode(Canvas.UP), canvas.getKeyCode(Canvas.DOWN), canvas.getKeyCode(Canvas.LEFT),
				canvas.getKeyCode(Canvas.RIGHT), canvas.getKeyCode(Canvas.FIRE), -8 };
		for (int key : phoneKeys) {
			press(key);
		}
		// NUM2, 8, 4 and 6 become 114 to 117, NUM5 becomes 103, and -6 and -7 become 101 and 102.
		// UP, DOWN, LEFT, RIGHT and FIRE become 105, 111, 107, 109 and 108, and -8 calls
		// onBackKey, recorded as -1.
		assertEquals(Arrays.asList(114, 115, 116, 117, 103, 101, 102, 105, 111, 107, 109, 108, -1), keys);
	}
}
