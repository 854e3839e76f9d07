/*
 * Holds a projectile's speed, frame index, fixed 18 by 18 size and offsets, plus a helper for
 * vector length.
 */
package unnamed;

public final class Projectile {
	float speed;
	Point size;
	int frameIndex;
	float offsetX,offsetY;
	public Projectile(float speedX, int frameIndex) {
		this.frameIndex = frameIndex;
		this.speed = speedX;
		this.size = new Point(18, 18);
	}
	public static float vectorLength(Point vector) {
		// Euclidean length; for example, (3, 4) gives 5.
		return (float)Math.sqrt(vector.x * vector.x + vector.y * vector.y);
	}

}
