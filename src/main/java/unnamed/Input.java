package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * The player's bow and arrow: aim, shoot, and the five arrows of a round with their hits.
 */
public final class Input {
	/** A round's result is showing. */
	static boolean isLocked;
	/** The targets stop while a hit arrow sticks. */
	static boolean freezeTargets;
	float positionX;
	float positionY;
	Point tipOffset;
	int arrowsLeft = 5;
	int hits;
	private Projectile projectile;
	private int startX;
	private int aimDirection;
	private boolean flying;
	private long stuckTime;

	public Input() {
		isLocked = false;
		freezeTargets = false;
		tipOffset = new Point(GameImages.arrowImage.getWidth(), GameImages.arrowImage.getHeight() / 2);
		startX = (int) (0.04f * GameMain.screenWidth);
		positionX = startX;
		// tipOffset.y is half the arrow's height, so the tip starts at the screen's vertical
		// centre.
		positionY = GameMain.screenHeight / 2 - tipOffset.y;
		projectile = new Projectile(0.04f * GameMain.screenWidth, GameImages.bowFrames.length - 1);
	}

	/** Moves the bow so that the arrow's tip is at y. */
	void aim(float y) {
		// The bow stays put while an arrow flies or sticks.
		if (!flying && stuckTime == 0) {
			// The tip is held within 0 to screenHeight, while positionY stays the arrow's top.
			positionY = MathUtil.clamp(y, 0, GameMain.screenHeight) - tipOffset.y;
		}
	}

	void shoot() {
		// One arrow at a time; with none left, shoot does nothing.
		if (!flying && stuckTime == 0 && arrowsLeft > 0) {
			flying = true;
			arrowsLeft--;
		}
	}

	void keyPressed(int key) {
		if (key == 105 || key == 114) {
			aimDirection = -1;
		} else if (key == 111 || key == 115) {
			aimDirection = 1;
		} else if (key == 108 || key == 103) {
			shoot();
		}
	}

	void keyReleased(int key) {
		if (key == 105 || key == 114 || key == 111 || key == 115) {
			aimDirection = 0;
		}
	}

	void update() {
		if (stuckTime != 0) {
			// A hit arrow stays 500 ms before the next one is readied.
			if (System.currentTimeMillis() - stuckTime >= 500) {
				nextArrow();
			}
		} else if (flying) {
			positionX += projectile.speed;
			// past the screen is a miss
			if (positionX > GameMain.screenWidth) {
				nextArrow();
			}
		} else {
			// A held key moves the tip a quarter of the arrow's speed each update; with no key
			// held, aimDirection is 0.
			aim(positionY + tipOffset.y + aimDirection * projectile.speed / 4);
		}
	}

	private void nextArrow() {
		flying = false;
		stuckTime = 0;
		freezeTargets = false;
		positionX = startX;
		// The round ends when the last arrow is spent.
		if (arrowsLeft == 0) {
			isLocked = true;
		}
	}

	/** The arrow's tip is in the target: the first call for an arrow scores by the tip's distance from the centre. */
	void trigger() {
		// Only a flying arrow scores, so a stuck arrow that keeps overlapping counts once.
		if (!flying) {
			return;
		}
		flying = false;
		stuckTime = System.currentTimeMillis();
		freezeTargets = true;
		hits++;
		ScoreBoard board = GameScene.target;
		float tipX = positionX + tipOffset.x;
		float tipY = positionY + tipOffset.y;
		float distance = Projectile.vectorLength(new Point(tipX - board.position.x, tipY - board.position.y));
		// The reach combines half the box width (centre to left edge) with half its height.
		float farthest = Projectile.vectorLength(new Point(board.position.x - board.collisionBox.left, board.boxHeight / 2));
		// 10 at the centre down to 1 at the reach or beyond; a tip 0.35 of the reach out gives 10
		// - 3 = 7.
		int points = Math.max(1, 10 - (int) (10 * distance / farthest));
		ScoreBoard.score += points;
		// the message rises from above the arrow, in front of the target's back
		GameScene.messageQueue.spawn("+" + points, 1000, new Point(positionX * 1000, (positionY - 24) * 1000), new Point(0, -1000));
		Resources.playClick();
	}

	void render(Graphics g) {
		// The bow bends only while the arrow flies; otherwise it shows frame 0.
		Bitmap bow = GameImages.bowFrames[flying ? projectile.frameIndex : 0].image;
		// The bow stays at startX, centred on half the arrow's length and on the tip's height.
		Bitmap.drawBitmap(g, bow, startX + (int) tipOffset.x / 2 - bow.getWidth() / 2, (int) (positionY + tipOffset.y) - bow.getHeight() / 2);
		Bitmap.drawBitmap(g, GameImages.arrowImage, (int) positionX, (int) positionY);
	}

	/** Renders the 3D plane at the arrow while it flies. */
	void render3D(Graphics3D g3d) {
		if (flying) {
			Transform transform = new Transform();
			transform.postTranslate(positionX, positionY, 0);
			g3d.render(Bitmap.planeModel.vertexBuffer, Bitmap.planeModel.indexBuffer, Bitmap.planeModel.appearances[0], transform);
		}
	}
}
