/*
 * Runs the game as a MIDlet. startApp shows a MainCanvas and starts one thread that builds
 * GameMain, then loops at about 30 frames a second, updating under the MIDlet's lock and
 * repainting. MainCanvas takes the same lock for painting and input, and commandAction takes it
 * for canvas commands. A second screen, the feedback form, posts its text on its own thread and
 * always returns to the canvas.
 */
package com.renderedideas.platform;

import java.net.URLEncoder;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import com.nokia.mid.ui.gestures.GestureRegistrationManager;

import unnamed.GameMain;
import unnamed.GestureSupport;

/**
 * The MIDlet the phone starts. It shows one full-screen canvas and runs the game loop; the MIDlet
 * object is the lock that keeps the loop, painting and input one at a time.
 */
public class GameMIDlet extends MIDlet implements Runnable, CommandListener {
	/**
	 * Set by the constructor; other classes reach the display, the canvas and exit through it.
	 */
	public static GameMIDlet instance;
	/**
	 * While true, the purchase offer screen (GameScreen 102) runs task 301 on every update.
	 */
	public static boolean iap;

	MainCanvas canvas;
	private boolean running;
	private TextField feedbackText;

	public GameMIDlet() {
		instance = this;
	}

	protected void startApp() {
		// A later startApp after pauseApp resumes the game instead of making a second canvas and
		// loop thread.
		if (canvas != null) {
			GameMain.resume();
			return;
		}
		canvas = new MainCanvas();
		Display.getDisplay(this).setCurrent(canvas);
		running = true;
		new Thread(this).start();
	}

	protected void pauseApp() {
		GameMain.pause();
	}

	protected void destroyApp(boolean unconditional) {
		// Clearing the flag ends the loop after its current frame.
		running = false;
	}

	/** The game loop: the game starts once the canvas is shown at its real size. */
	public void run() {
		while (!canvas.isShown()) {
			Utility.sleep(20);
		}
		// GameMain is built under the lock, so paint and input, which check GameMain.instance
		// under the same lock, never see it half set up.
		synchronized (this) {
			new GameMain();
			GameMain.initRender3D();
			GameMain.startGame();
		}
		while (running) {
			long start = System.currentTimeMillis();
			synchronized (this) {
				GameMain.update();
			}
			// The repaint calls stay outside the lock because paint takes that lock on the UI
			// thread, and serviceRepaints waits for that paint to finish.
			canvas.repaint();
			canvas.serviceRepaints();
			// Pads each frame to 33 ms. An update taking 10 ms sleeps 23 ms; one taking 40 ms
			// sleeps the minimum of 1 ms.
			Utility.sleep(Math.max(1, 33 - (System.currentTimeMillis() - start)));
		}
	}

	public int getWidth() {
		return canvas.getWidth();
	}

	public int getHeight() {
		return canvas.getHeight();
	}

	public boolean isTouchSupported() {
		return canvas.hasPointerEvents();
	}

	public void enableGestures() {
		if (GestureSupport.isSupported()) {
			GestureSupport.instance.onGesture();
		}
	}

	/** Flicks are no longer delivered after this. */
	public void disableGestures() {
		// Only unregisters when a GestureSupport instance exists.
		if (GestureSupport.instance != null) {
			GestureRegistrationManager.unregisterAll(canvas);
		}
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	public void showFeedbackForm() {
		Form feedbackForm = new Form("Feedback");
		feedbackText = new TextField("Your feedback", "", 500, TextField.ANY);
		feedbackForm.append(feedbackText);
		feedbackForm.addCommand(new Command("Send", Command.OK, 1));
		feedbackForm.addCommand(new Command("Back", Command.BACK, 1));
		feedbackForm.setCommandListener(this);
		Display.getDisplay(this).setCurrent(feedbackForm);
	}

	public void commandAction(Command command, Displayable displayable) {
		// Canvas commands go to the game under the lock; any other command comes from the feedback
		// form.
		if (displayable == canvas) {
			synchronized (this) {
				GameMain.commandAction(command);
			}
			return;
		}
		if (command.getCommandType() == Command.OK) {
			try {
				// URL-encoding keeps an "&" or "=" in the feedback from splitting the form fields.
				final String data = "UUID=" + GameMain.uuid + "&feedback=" + URLEncoder.encode(feedbackText.getString(), "UTF-8");
				// The post runs on its own thread so the network wait does not hold up the command
				// callback.
				new Thread() {
					public void run() {
						Debug.print("Feedback sent: " + Utility.httpPost("http://scores.example/feedback.php", data));
					}
				}.start();
			} catch (Exception e) {
				Debug.print("Feedback: " + e);
			}
		}
		// Both Send and Back return to the canvas.
		Display.getDisplay(this).setCurrent(canvas);
	}
}
