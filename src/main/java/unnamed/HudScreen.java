package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;

/**
 * An animated object of the scene, centred on its position, with a collision box.
 */
public abstract class HudScreen {
	int id;
	Animator animation;
	Point position;
	CollisionBox collisionBox = new CollisionBox();
	int boxWidth;
	int boxHeight;
	int scrollMin;
	int scrollMax;
	ScrollController scrollController;

	/** Draws the current frame centred on the position. */
	void render(Graphics g) {
		// Only the first animation row is drawn, centred by the frame's own size rather than by
		// boxWidth.
		Bitmap frame = animation.frames[0][animation.currentFrame];
		Bitmap.drawBitmap(g, frame, (int) position.x - frame.getWidth() / 2, (int) position.y - frame.getHeight() / 2);
	}
}
