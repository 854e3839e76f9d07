/*
 * Checks startup and the main menu on a 640x360 touch phone. Class setup records when the splash
 * and the menu appear, and each test begins on a menu newly made by task 301. The tests cover the
 * splash delay, opening and closing the play and more submenus, and the stored sound setting. They
 * also cover the click captured from the audio device, the help and credits pages, and a feedback
 * form sent to a local scores server, whose printed output is captured from System.out.
 */
package unnamed;

import static javax.microedition.lcdui.Phone.await;
import static javax.microedition.lcdui.Phone.choose;
import static javax.microedition.lcdui.Phone.press;
import static javax.microedition.lcdui.Phone.shown;
import static javax.microedition.lcdui.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextField;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;

import scores.ScoresServer;

/** The start, the main menu and its pages, on a 640x360 touch phone. */
public class MenuTest {
	// centres of the menu buttons on 640x360
	static final int PLAY_Y = 88, HELP_Y = 136, MORE_Y = 232, CREDITS_Y = 116, FEEDBACK_Y = 176, BUTTON_X = 154;
	/**
	 * Taken by polling every 20 ms, so each time can trail the real switch by up to one poll.
	 */
	static long splashShown, menuShown;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		await("splash", () -> GameMain.currentScreen instanceof SplashScreen);
		splashShown = System.currentTimeMillis();
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
		menuShown = System.currentTimeMillis();
	}

	/** Every test begins on a new main menu. */
	@Before
	public void menu() {
		synchronized (GameMIDlet.instance) {
			Resources.runTask(301);
		}
	}

	@Test
	public void splashGivesWayToTheMenuAfterThreeSeconds() {
		// The bound is 2500 ms rather than three seconds, leaving slack for the polling behind
		// both timestamps.
		assertTrue(menuShown - splashShown > 2500);
	}

	@Test
	public void playOpensTheModePickerAndBackKeysCloseSubmenus() throws Exception {
		MainMenuScreen menu = (MainMenuScreen) GameMain.currentScreen;
		tap(BUTTON_X, PLAY_Y);
		assertTrue(MainMenuScreen.playMenuOpen);
		// -8 closes the play submenu and -6 the more submenu, and the same menu object stays
		// shown.
		press(-8);
		assertFalse(MainMenuScreen.playMenuOpen);
		tap(BUTTON_X, MORE_Y);
		assertTrue((Boolean) Reflect.field(menu, "moreMenuOpen"));
		press(-6);
		assertFalse((Boolean) Reflect.field(menu, "moreMenuOpen"));
		assertTrue(GameMain.currentScreen == menu);
	}

	@Test
	public void soundSettingIsSavedAndReadBackByANewMenu() {
		// (612, 29) toggles sound, stored as the string "false" or "true" under volumeFlag; menu()
		// builds a new menu that must read it back.
		tap(612, 29);
		assertEquals("false", Storage.getString("volumeFlag"));
		menu();
		assertFalse(MainMenuScreen.volumeOn);
		tap(612, 29);
		assertEquals("true", Storage.getString("volumeFlag"));
		menu();
		assertTrue(MainMenuScreen.volumeOn);
	}

	/** Each click is heard after the last has ended: the emulator's wav player closes itself when it ends. */
	@Test
	public void everyTapClicksWhileTheSoundIsOn() throws Exception {
		// Skipped where no audio mixer exists.
		assumeTrue("an audio device", AudioSystem.getMixerInfo().length > 0);
		File clicks = new File("target/clicks.raw"); // ALSA's default device, set by src/test/alsa.conf
		for (int i = 0; i < 5; i++) {
			// Each click grows the raw capture file, so growth past the length before the tap
			// shows it played.
			long before = clicks.length();
			tap(BUTTON_X, PLAY_Y);
			await("click " + i, () -> clicks.length() > before);
			press(-8);
			// The half-second pause lets each click end before the next one starts.
			Thread.sleep(500);
		}
		// With sound off, a tap must not grow the file; the last tap turns sound back on so later
		// tests start with it on.
		tap(612, 29);
		Thread.sleep(500);
		long silent = clicks.length();
		tap(BUTTON_X, PLAY_Y);
		Thread.sleep(500);
		assertEquals(silent, clicks.length());
		press(-8);
		tap(612, 29);
	}

	@Test
	public void helpAndCreditsPagesReturnToTheMenu() {
		tap(BUTTON_X, HELP_Y);
		// 302 is the help screen's id; its back button is at (65, 340).
		assertEquals(302, GameMain.currentScreen.screenId);
		tap(65, 340);
		assertTrue(GameMain.currentScreen instanceof MainMenuScreen);
		tap(BUTTON_X, MORE_Y);
		tap(BUTTON_X, CREDITS_Y);
		assertEquals(303, GameMain.currentScreen.screenId);
		press(-6);
		assertTrue(GameMain.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void feedbackFormPostsToTheScoresServer() throws Exception {
		// Port 0 lets the server pick a free port, and the proxy settings send the game's HTTP to
		// it.
		int port = ScoresServer.start(0).getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped for an autoflushing capture and restored in finally, so later
		// output still reaches the console.
		System.setOut(new PrintStream(printed, true));
		try {
			tap(BUTTON_X, MORE_Y);
			tap(BUTTON_X, FEEDBACK_Y);
			await("feedback form", () -> shown() instanceof Form);
			((TextField) ((Form) shown()).get(0)).setString("nice bow");
			choose("Send");
			await("feedback at the server", () -> printed.toString().contains(": nice bow"));
		} finally {
			System.setOut(out);
		}
		// After the feedback is sent the game's canvas is shown again.
		await("game again", () -> shown() instanceof Canvas);
	}
}
