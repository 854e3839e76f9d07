package unnamed;

import static javax.microedition.lcdui.Phone.await;
import static javax.microedition.lcdui.Phone.choose;
import static javax.microedition.lcdui.Phone.press;
import static javax.microedition.lcdui.Phone.shown;
import static javax.microedition.lcdui.Phone.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Phone;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.nokia.payment.NPayManager;
import com.renderedideas.platform.GameMIDlet;

/** The unlock offer on leaving a game that is not bought, with the billing stand-in. */
public class UnlockTest {
	/** A new start of the MIDlet on a phone whose record stores are files, so they outlive it. */
	static GameMIDlet start() throws Exception {
		// Each start begins with the game not bought, unless the stored state says otherwise.
		GameMIDlet.iap = false;
		// File record stores outlive the MIDlet, so a later start sees the purchase.
		Phone.start("--rms", "file", "--resizableDevice", "640", "360");
		await("splash", () -> GameMain.currentScreen instanceof SplashScreen);
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
		return GameMIDlet.instance;
	}

	/** Asks to leave from the menu and answers Yes. */
	static void leave() throws Exception {
		press(-8);
		await("the exit dialog", () -> shown() instanceof Alert);
		choose("Yes");
	}

	static void awaitOffer() throws Exception {
		await("the unlock offer", () -> GameMain.currentScreen instanceof GameScreen && GameMain.currentScreen.screenId == 102);
	}

	@Test
	public void onlyAPaidPurchaseUnlocksAndANewStartRestoresIt() throws Exception {
		// A fresh home directory, so the record-store files start empty.
		System.setProperty("user.home", Files.createTempDirectory("phone").toString());
		GameMIDlet first = start();
		leave();
		awaitOffer();
		// Buying without a paid answer leaves the game locked; the button at x 40 then closes the
		// MIDlet.
		tap(600, 340);
		assertFalse(GameMIDlet.iap);
		tap(40, 340);
		await("the MIDlet closed", () -> MIDletBridge.getCurrentMIDlet() != first);

		GameMIDlet second = start();
		leave();
		awaitOffer();
		// The next purchase is answered as paid.
		NPayManager.answerPaid(true);
		tap(600, 340);
		assertTrue(GameMIDlet.iap);
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
		second.exit();

		GameMIDlet third = start();
		// The third start reads the purchase back from the stored files.
		assertTrue(GameMIDlet.iap);
		leave();
		// Once bought, leaving closes at once without the offer.
		await("the MIDlet closed at once", () -> MIDletBridge.getCurrentMIDlet() != third);
		assertTrue(GameMain.currentScreen instanceof MainMenuScreen);
	}
}
