/*
 * Stand-in for the phone's M3G 3D renderer (JSR 184), which no registry serves: only the members
 * the game calls. A renderer is not rebuilt here: calls are accepted and draw nothing.
 */
package javax.microedition.m3g;

public class Graphics3D {
	private static Graphics3D instance = new Graphics3D();

	public static Graphics3D getInstance() {
		return instance;
	}

	public void bindTarget(Object target, boolean depthBuffer, int hints) {
	}

	public void setViewport(int x, int y, int width, int height) {
	}

	public void setCamera(Camera camera, Transform transform) {
	}

	/**
	 * Accepted with no target bound; M3G throws IllegalStateException then.
	 */
	public void render(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance, Transform transform) {
	}

	public void releaseTarget() {
	}
}
