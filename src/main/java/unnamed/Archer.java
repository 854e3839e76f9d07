package unnamed;

import com.renderedideas.platform.Utility;

/**
 * The back of the target, placed between LevelProgress's bounds; the front, the ScoreBoard, stands
 * beside it.
 */
public final class Archer extends HudScreen {
	public Archer() {
		this.id = 202;
		this.animation = new Animator(this);
		this.animation.setAnimation(AnimationData.arrowBackFrames, 500);
		// x is drawn once with both bounds included; y is the screen's vertical centre.
		this.position = new Point(Utility.randomBetween(LevelProgress.lowerBound, LevelProgress.upperBound), GameMain.screenHeight / 2);
	}
}
