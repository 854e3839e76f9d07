/*
 * Cycles an owner's animation through the first row of a frame table on wall-clock time. The owner
 * is a HudScreen, whose box size and current frame are read from here.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

/**
 * Steps through the frames of an animation; the owner's box takes the size of the frames.
 */
public final class Animator {
	Bitmap[][] frames;
	int currentFrame;
	private HudScreen owner;
	private int frameMillis;
	private long frameStart;

	Animator(HudScreen owner) {
		this.owner = owner;
	}

	void setAnimation(Bitmap[][] frames, int frameMillis) {
		this.frames = frames;
		this.frameMillis = frameMillis;
		currentFrame = 0;
		frameStart = System.currentTimeMillis();
		// The box takes the size of frame 0 only; later frames do not resize it.
		owner.boxWidth = getWidth();
		owner.boxHeight = getHeight();
	}

	void update() {
		long now = System.currentTimeMillis();
		if (now - frameStart >= frameMillis) {
			// Advances at most one frame per call, however many periods have passed, and wraps.
			// With 3 frames, frame 2 goes back to 0.
			currentFrame = (currentFrame + 1) % frames[0].length;
			frameStart = now;
		}
	}

	int getWidth() {
		return frames[0][currentFrame].getWidth();
	}

	int getHeight() {
		return frames[0][currentFrame].getHeight();
	}
}
