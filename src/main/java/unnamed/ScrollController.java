package unnamed;

/**
 * The scroll range of a scene object, from min to max; the scene does not scroll its objects, so
 * nothing is kept.
 */
public final class ScrollController {
	/**
	 * The owner, min and max are not stored.
	 */
	ScrollController(HudScreen owner, int min, int max) {
	}
}
