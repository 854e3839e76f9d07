/*
 * Draws a bitmap at a fixed position and tests points against its rectangle, playing the click
 * sound on a hit.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;

public final class ImageButton {
	int x;
	int y;
	private Bitmap image;
	public ImageButton(int x, int y, Bitmap image) {
		this.x = x;
		this.y = y;
		this.image = image;
	}
	public final void draw(Graphics g) {
		Bitmap.drawBitmap(g, this.image, this.x, this.y);
	}

	public final boolean hitTest(int px, int py) {
		// Rectangle-Point Hit-Test
		if (px >= this.x && px <= this.x + this.image.getWidth() && py >= this.y
				&& py <= this.y + this.image.getHeight()) {
			Resources.playClick();
			return true;
		} else
			return false;
	}
}
