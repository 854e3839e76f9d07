package com.renderedideas.platform;

import java.io.OutputStream;
import java.util.Random;
import java.util.UUID;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public final class Utility {
	private static Random random = new Random();
	static boolean loading;

	public Appearance[] appearances;
	public VertexBuffer vertexBuffer;
	public IndexBuffer indexBuffer;

	/**
	 * Builds the 3D plane model from Bitmap's plane arrays, textured with folder + "plane.png". The
	 * five objects and the flag are further model parts that the plane does not take.
	 */
	public Utility(String folder, Object part1, Object part2, Object part3, Object part4, Object part5, boolean flag)
			throws Exception {
		Appearance appearance = new Appearance();
		// RGBA keeps the PNG's alpha in the texture.
		appearance.setTexture(0, new Texture2D(new Image2D(Image2D.RGBA, Image.createImage("/" + folder + "plane.png"))));
		appearances = new Appearance[] { appearance };
		// Three shorts per corner: 12 / 3 gives 4 corners.
		int corners = Bitmap.planeVertices.length / 3;
		// Component size 2 bytes, to match the short arrays.
		VertexArray positions = new VertexArray(corners, 3, 2);
		positions.set(0, corners, Bitmap.planeVertices);
		VertexArray texCoords = new VertexArray(corners, 2, 2);
		texCoords.set(0, corners, Bitmap.planeTexCoords);
		vertexBuffer = new VertexBuffer();
		// Scale 1 and no bias keep the short values as they are, so the plane spans 0 to 1.
		vertexBuffer.setPositions(positions, 1.0f, null);
		vertexBuffer.setTexCoords(0, texCoords, 1.0f, null);
		// One strip made of all four indices.
		indexBuffer = new TriangleStripArray(Bitmap.planeIndices, new int[] { Bitmap.planeIndices.length });
	}

	/** Shows an error alert over the game. */
	public static void showError(String message) {
		Alert alert = new Alert("Error", message, null, AlertType.ERROR);
		// The canvas comes back once the alert is dismissed.
		Display.getDisplay(GameMIDlet.instance).setCurrent(alert, GameMIDlet.instance.canvas);
	}

	/** A UUID derived from the seed text: the same seed gives the same UUID. */
	public static String createUuid(String seed) {
		// A name-based (version 3, MD5) UUID.
		return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
	}

	/** While loading, the canvas paints "Loading..." instead of the game. */
	public static void startLoading() {
		loading = true;
	}

	public static void stopLoading() {
		loading = false;
	}

	/** A random number from 0 to n - 1. */
	public static int randomInt(int n) {
		// n must be positive; nextInt throws otherwise.
		return random.nextInt(n);
	}

	/** A random number from a to b, both included. */
	public static int randomBetween(int a, int b) {
		// a = 3, b = 5 gives 3 + randomInt(3), so one of 3, 4 or 5; b must not be below a.
		return a + randomInt(b - a + 1);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Posts form-encoded data to the url.
	 *
	 * @return the response body, or null on any failure or a status other than 200.
	 */
	public static String httpPost(String url, String data) {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.openOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
			// For any status but 200 the body is never read.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				return null;
			}
			return new String(FileLoader.readBytes(connection.openInputStream()), "UTF-8");
		} catch (Exception e) {
			Debug.print("httpPost " + url + ": " + e);
			return null;
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows a Yes/No dialog and blocks the calling thread until one is chosen; the screen that was
	 * shown comes back after.
	 *
	 * @return true for Yes.
	 */
	public static boolean showConfirmationDialog(String title, String text) {
		final Command yes = new Command("Yes", Command.OK, 1);
		final boolean[] answer = new boolean[2]; // chosen, yes
		Alert dialog = new Alert(title, text, null, AlertType.CONFIRMATION);
		dialog.setTimeout(Alert.FOREVER);
		dialog.addCommand(yes);
		dialog.addCommand(new Command("No", Command.CANCEL, 1));
		dialog.setCommandListener(new CommandListener() {
			public void commandAction(Command command, Displayable displayable) {
				// The answer is written under its own lock, and notifyAll wakes the waiting
				// caller.
				synchronized (answer) {
					answer[0] = true;
					answer[1] = command == yes;
					answer.notifyAll();
				}
			}
		});
		Display display = Display.getDisplay(GameMIDlet.instance);
		Displayable shown = display.getCurrent();
		display.setCurrent(dialog);
		synchronized (answer) {
			// Loops on the chosen flag, so a spurious or interrupted wake-up goes back to waiting.
			while (!answer[0]) {
				try {
					answer.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// Restores the screen shown before, which need not be the canvas.
		display.setCurrent(shown);
		return answer[1];
	}

	/** Opens the url on the phone; errors are caught. */
	public static void openURL(String url) {
		try {
			GameMIDlet.instance.platformRequest(url);
		} catch (Exception e) {
			Debug.print("openURL " + url + ": " + e);
		}
	}
}
