/*
 * Clamps a float to [min, max], returning the nearer bound when outside.
 */
package unnamed;

public final class MathUtil {
	static float clamp(float value, float min, float max) {
		return value < min ? min : (value > max ? max : value);
	}
}
