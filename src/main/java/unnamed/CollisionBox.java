package unnamed;

public final class CollisionBox {
	int left;
	int right;
	int top;
	int bottom;

	/** Makes this the box of the given size centred on the owner's position. */
	void update(HudScreen owner, int width, int height) {
		// Odd sizes round toward the left: width 5 at x 10 gives left 8 and right 13.
		left = (int) owner.position.x - width / 2;
		right = left + width;
		top = (int) owner.position.y - height / 2;
		bottom = top + height;
	}
}
