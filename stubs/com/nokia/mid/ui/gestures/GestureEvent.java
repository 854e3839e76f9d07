/*
 * Stand-in for the Nokia gesture API a touch phone provides, which no registry serves: only the
 * members the game calls. It recognises a flick from the emulator window's mouse, a quick
 * horizontal drag, and calls the registered listener, as a phone would.
 */
package com.nokia.mid.ui.gestures;

public class GestureEvent {
	private int type;
	private float direction;

	GestureEvent(int type, float direction) {
		this.type = type;
		this.direction = direction;
	}

	public int getType() {
		return type;
	}

	/** The flick direction in radians: 0 to the right, pi to the left. */
	public float getFlickDirection() {
		// Only 0 or pi in this stub; the phone reports any flick angle.
		return direction;
	}
}
