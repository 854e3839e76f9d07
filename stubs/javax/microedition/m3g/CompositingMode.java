/*
 * Stand-in for the phone's M3G 3D renderer (JSR 184), which no registry serves: only the members
 * the game calls. A renderer is not rebuilt here: calls are accepted and draw nothing.
 */
package javax.microedition.m3g;

public class CompositingMode {
	public static final int ALPHA = 64;

	public void setBlending(int mode) {
	}
}
