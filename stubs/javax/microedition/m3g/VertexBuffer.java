/*
 * Stand-in for the phone's M3G 3D renderer (JSR 184), which no registry serves: only the members
 * the game calls. A renderer is not rebuilt here: calls are accepted and draw nothing.
 */
package javax.microedition.m3g;

public class VertexBuffer {
	public void setPositions(VertexArray positions, float scale, float[] bias) {
	}

	public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
	}
}
