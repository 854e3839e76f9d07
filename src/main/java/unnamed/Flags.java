/*
 * Three static game-wide switches, all false until set.
 */
package unnamed;

public final class Flags {
	static boolean isPaused;
	static boolean arcadeMode;
	static boolean freeMode;
}
