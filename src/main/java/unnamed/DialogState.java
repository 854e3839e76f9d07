/*
 * Holds one static flag recording whether a dialog is open.
 */
package unnamed;

public final class DialogState {
	static boolean dialogOpen;
}
