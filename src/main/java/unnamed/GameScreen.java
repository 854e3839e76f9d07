/*
 * Shows a single static screen chosen by id. Screens 302 and 303 draw a full page with a back
 * button that runs task 301. Screen 102 draws an unlock offer with No, which exits, and Yes, which
 * starts a purchase. Input comes from key 101 and 102 presses and from pointer releases tested
 * against the buttons.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;

/**
 * A one page screen chosen by its id: 302 help and 303 credits show their page with a back button;
 * 102 offers to unlock the full game when the player leaves a game that is not bought.
 */
public final class GameScreen extends GameScreen2 {
	private static final String OFFER = "Unlock the full game?";
	private Bitmap page;
	private ImageButton backButton;
	private ImageButton yesButton;
	private ImageButton noButton;

	public GameScreen(int screenId) {
		this.screenId = screenId;
		if (screenId == 102) {
			Bitmap yes = new Bitmap("level select/yes_button.png");
			Bitmap no = new Bitmap("level select/no_button.png");
			// Yes sits at the bottom right and No at the bottom left.
			yesButton = new ImageButton(GameMain.screenWidth - yes.getWidth(), GameMain.screenHeight - yes.getHeight(), yes);
			noButton = new ImageButton(0, GameMain.screenHeight - no.getHeight(), no);
		} else {
			page = new Bitmap(screenId == 302 ? "menu/helpPage.png" : "menu/creditsPage.png");
			Bitmap back = new Bitmap("level select/back-button.png");
			// Inset 4% of the screen width, so a 240-pixel screen puts the button at x 9.
			backButton = new ImageButton((int) (GameMain.screenWidth * 0.04f), GameMain.screenHeight - back.getHeight(), back);
		}
	}

	public void update() {
		// Once a purchase sets iap, the offer runs task 301 on every update while it is shown.
		if (screenId == 102 && GameMIDlet.iap) {
			Resources.runTask(301);
		}
	}

	public void paint(Graphics g) {
		Bitmap.fillRect(g, 0, 0, GameMain.screenWidth, GameMain.screenHeight, 0, 0, 0);
		if (screenId == 102) {
			SpriteFont font = Resources.commonFont;
			font.drawText(OFFER, g, GameMain.screenWidth / 2 - font.getTextWidth(OFFER) / 2, GameMain.screenHeight / 3);
			noButton.draw(g);
			yesButton.draw(g);
		} else {
			Bitmap.drawBitmap(g, page, 0, 0);
			backButton.draw(g);
		}
	}

	public void keyPressed(int key) {
		if (key == 101) {
			onBackKey();
		} else if (key == 102 && screenId == 102) {
			purchase();
		}
	}

	public void keyReleased(int key) {
	}

	public void pointerPressed(int x, int y) {
	}

	/**
	 * Only the release point is tested, so a press that ends on a button triggers it.
	 */
	public void pointerReleased(int x, int y) {
		if (screenId != 102) {
			if (backButton.hitTest(x, y)) {
				onBackKey();
			}
		} else if (noButton.hitTest(x, y)) {
			onBackKey();
		} else if (yesButton.hitTest(x, y)) {
			purchase();
		}
	}

	public void pointerDragged(int id, int x, int y) {
	}

	public void onBackKey() {
		if (screenId == 102) {
			// Backing out of the offer quits the MIDlet.
			GameMIDlet.instance.exit();
		} else {
			Resources.runTask(301);
		}
	}

	public void release() {
		page = null;
		backButton = null;
		yesButton = null;
		noButton = null;
	}

	private void purchase() {
		// Without a store, the player gets an error alert instead.
		if (Resources.iapStore == null) {
			Utility.showError("Purchases are not available.");
		} else {
			Resources.iapStore.purchase();
		}
	}
}
