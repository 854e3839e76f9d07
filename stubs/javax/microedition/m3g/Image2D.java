/*
 * Stand-in for the phone's M3G 3D renderer (JSR 184), which no registry serves: only the members
 * the game calls. A renderer is not rebuilt here: calls are accepted and draw nothing.
 */
package javax.microedition.m3g;

public class Image2D {
	public static final int RGBA = 100;

	public Image2D(int format, Object image) {
	}
}
