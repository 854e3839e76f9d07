/*
 * Wraps a MIDP Image so game code loads, measures, cuts and draws pictures through static helpers.
 * Text goes through the same class with the default font. It also holds the static arrays and the
 * model slot for the textured 3D plane that Utility builds and Input.render3D draws.
 */
package com.renderedideas.platform;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bitmap {
	/** The unit quad of the 3D plane: x, y, z per corner, a triangle strip. */
	public static short[] planeVertices = { 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0 };
	/**
	 * Two texture coordinates per corner, in the same corner order as planeVertices; v runs
	 * opposite to y.
	 */
	public static short[] planeTexCoords = { 0, 1, 1, 1, 0, 0, 1, 0 };
	/**
	 * The four corners in order, forming one strip of two triangles.
	 */
	public static int[] planeIndices = { 0, 1, 2, 3 };
	/**
	 * Null until assigned; Input.render3D reads its buffers and its first appearance.
	 */
	public static Utility planeModel;

	Image image;

	/** Loads the resource "/" + path; ".png" is added when the path has no extension. */
	public Bitmap(String path) {
		// The dot is searched only after the last slash, so a dot in a folder name does not count.
		// For example, "menu/help" gets ".png", while "a.b/c" still gets ".png".
		if (path.indexOf('.', path.lastIndexOf('/') + 1) == -1) {
			path = path + ".png";
		}
		try {
			image = Image.createImage("/" + path);
		} catch (Exception e) {
			// The cause is dropped; the message names the path after any ".png" was added.
			throw new RuntimeException("Missing image " + path);
		}
	}

	private Bitmap(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public static void drawBitmap(Graphics g, Bitmap bitmap, int x, int y) {
		g.drawImage(bitmap.image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void fillRect(Graphics g, int x, int y, int width, int height, int r, int gr, int b) {
		g.setColor(r, gr, b);
		g.fillRect(x, y, width, height);
	}

	public static void drawString(Graphics g, String text, int x, int y, int r, int gr, int b) {
		g.setColor(r, gr, b);
		g.setFont(Font.getDefaultFont());
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static int getStringWidth(String text) {
		return Font.getDefaultFont().stringWidth(text);
	}

	public static int getFontHeight() {
		return Font.getDefaultFont().getHeight();
	}

	public static Bitmap createSubBitmap(Bitmap bitmap, int x, int y, int width, int height) {
		// Copies the region into a new immutable image; a region outside the source makes
		// Image.createImage throw IllegalArgumentException.
		return new Bitmap(Image.createImage(bitmap.image, x, y, width, height, Sprite.TRANS_NONE));
	}
}
