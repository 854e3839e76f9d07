package unnamed;

/**
 * The scroll range of a scene object, from min to max.
 */
public final class ScrollController {
	private HudScreen owner;
	private int min;
	private int max;

	ScrollController(HudScreen owner, int min, int max) {
		this.owner = owner;
		this.min = min;
		this.max = max;
	}
}
