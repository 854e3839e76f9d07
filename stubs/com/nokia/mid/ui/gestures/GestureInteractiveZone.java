/*
 * Stand-in for the Nokia gesture API a touch phone provides, which no registry serves: only the
 * members the game calls. It recognises a flick from the emulator window's mouse, a quick
 * horizontal drag, and calls the registered listener, as a phone would.
 */
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {
	public static final int GESTURE_FLICK = 0x40;

	/**
	 * The gestures argument is ignored here; on the phone it picks which gesture types the zone
	 * receives.
	 */
	public GestureInteractiveZone(int gestures) {
	}
}
