package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * The base of every screen: GameMain hands the frame, the painting and the input to the current one.
 */
public abstract class GameScreen2 {
	int screenId;
	int state;

	public abstract void update();
	public abstract void paint(Graphics g);
	public abstract void keyPressed(int key);
	public abstract void keyReleased(int key);
	public abstract void pointerPressed(int x, int y);
	public abstract void pointerReleased(int x, int y);
	public abstract void pointerDragged(int id, int x, int y);
	public abstract void onBackKey();
	public abstract void release();

	/**
	 * Screens that take no swipes or commands keep these empty defaults.
	 */
	public void handleSwipe(int dir) {
	}

	public void commandAction(Command command) {
	}
}
