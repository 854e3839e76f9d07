package unnamed;

import com.renderedideas.platform.Bitmap;

/**
 * The animations of the target: its front, and its back that the Archer shows.
 */
public final class AnimationData {
	static Bitmap[][] arrowFrames;
	static Bitmap[][] arrowBackFrames;

	/** Takes the frames that GameImages.loadArcheryImages loaded. */
	static void load() {
		// The outer array wraps the single row, since Animator plays only frames[0].
		arrowFrames = new Bitmap[][] { GameImages.arrowFrontFrames };
		arrowBackFrames = new Bitmap[][] { GameImages.arrowBackFrames };
	}
}
