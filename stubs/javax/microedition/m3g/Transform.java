/*
 * Stand-in for the phone's M3G 3D renderer (JSR 184), which no registry serves: only the members
 * the game calls. A renderer is not rebuilt here: calls are accepted and draw nothing.
 */
package javax.microedition.m3g;

public class Transform {
	/** Sets the 4x4 matrix, row by row. */
	public void set(float[] matrix) {
	}

	public void postTranslate(float tx, float ty, float tz) {
	}
}
