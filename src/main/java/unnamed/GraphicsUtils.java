package unnamed;

import com.renderedideas.platform.ObjectList;

import javax.microedition.m3g.Transform;

public final class GraphicsUtils {
	/** A transform holding the orthographic projection of the box left..right, bottom..top, near..far. */
	static Transform orthographic(float left, float right, float bottom, float top, float near, float far) {
		Transform transform = new Transform();
		// A row-major 4x4 matrix that maps the box onto -1..1 on each axis; with left 0 and right
		// 240, x 0 goes to -1 and 240 to 1.
		transform.set(new float[] {
				2 / (right - left), 0, 0, -(right + left) / (right - left),
				0, 2 / (top - bottom), 0, -(top + bottom) / (top - bottom),
				0, 0, -2 / (far - near), -(far + near) / (far - near),
				0, 0, 0, 1 });
		return transform;
	}

	/** The plane's vertices, texture coordinates and strip indices, as the plane model's buffers take them. */
	static ObjectList convertPlaneData(short[] vertices, short[] texCoords, int[] indices) {
		// The order is vertices, texture coordinates, indices, and readers take them by that
		// index.
		ObjectList data = new ObjectList();
		data.add(vertices);
		data.add(texCoords);
		data.add(indices);
		return data;
	}
}
