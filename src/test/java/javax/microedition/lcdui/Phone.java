package javax.microedition.lcdui;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import org.microemu.app.Headless;

import com.renderedideas.platform.GameMIDlet;

/**
 * The headless phone the tests run the game in: it starts the MIDlet and presses its keys, touches its
 * screen and chooses commands as a user of the phone does (this package reaches the shown screen's
 * handlers and commands).
 */
public final class Phone {
	/** Starts the MIDlet in-process with the phone options, on a 640x360 touch phone when none are given. */
	public static void start(String... options) throws Exception {
		// Default options: a resizable 640x360 device.
		if (options.length == 0) {
			options = new String[] { "--resizableDevice", "640", "360" };
		}
		String[] args = new String[options.length + 2];
		// The game runs on the same class loader as the tests, so the tests see the game's own
		// static fields.
		args[0] = "--usesystemclassloader";
		System.arraycopy(options, 0, args, 1, options.length);
		// The MIDlet class to run goes last, after the options.
		args[args.length - 1] = "com.renderedideas.platform.GameMIDlet";
		Headless.main(args);
	}

	public static Displayable shown() {
		return Display.getDisplay(GameMIDlet.instance).getCurrent();
	}

	public static void press(int keyCode) {
		keyDown(keyCode);
		keyUp(keyCode);
	}

	/**
	 * Calls the canvas handler directly on the calling thread; there is no event queue.
	 */
	public static void keyDown(int keyCode) {
		((Canvas) shown()).keyPressed(keyCode);
	}

	public static void keyUp(int keyCode) {
		((Canvas) shown()).keyReleased(keyCode);
	}

	public static void tap(int x, int y) {
		Canvas canvas = (Canvas) shown();
		// A tap is a press followed by a release at the same point.
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	/** Chooses the shown screen's command with that label. */
	public static void choose(String label) {
		Displayable screen = shown();
		// Only the first command whose label matches is chosen; the test fails if none matches.
		for (int i = 0; i < screen.getCommands().size(); i++) {
			Command command = (Command) screen.getCommands().elementAt(i);
			if (command.getLabel().equals(label)) {
				screen.getCommandListener().commandAction(command, screen);
				return;
			}
		}
		fail("no command " + label + " on " + screen);
	}

	/** Waits up to 20 s for the condition. */
	public static void await(String what, Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms and fails once 20 s have passed.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}
}
