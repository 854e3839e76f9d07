/*
 * Stand-in for the Nokia gesture API a touch phone provides, which no registry serves: only the
 * members the game calls. It recognises a flick from the emulator window's mouse, a quick
 * horizontal drag, and calls the registered listener, as a phone would.
 */
package com.nokia.mid.ui.gestures;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class GestureRegistrationManager {
	private static Hashtable zones = new Hashtable();
	private static Hashtable listeners = new Hashtable();
	private static AWTEventListener mouse;

	public static synchronized boolean register(Object container, GestureInteractiveZone zone) {
		zones.put(container, zone);
		if (mouse == null) {
			mouse = new AWTEventListener() {
				private MouseEvent press;

				public void eventDispatched(AWTEvent event) {
					MouseEvent e = (MouseEvent) event;
					if (e.getID() == MouseEvent.MOUSE_PRESSED) {
						press = e;
					} else if (e.getID() == MouseEvent.MOUSE_RELEASED && press != null) {
						int dx = e.getX() - press.getX();
						if (e.getWhen() - press.getWhen() < 500 && Math.abs(dx) > 40
								&& Math.abs(dx) > 2 * Math.abs(e.getY() - press.getY())) {
							flick(dx < 0 ? (float) Math.PI : 0);
						}
						press = null;
					}
				}
			};
			Toolkit.getDefaultToolkit().addAWTEventListener(mouse, AWTEvent.MOUSE_EVENT_MASK);
		}
		return true;
	}

	public static synchronized void setListener(Object container, GestureListener listener) {
		listeners.put(container, listener);
	}

	/** No more gestures reach the container after this. */
	public static synchronized void unregisterAll(Object container) {
		zones.remove(container);
		listeners.remove(container);
	}

	static void flick(float direction) {
		Hashtable targets;
		synchronized (GestureRegistrationManager.class) {
			targets = (Hashtable) listeners.clone();
		}
		for (Enumeration e = targets.keys(); e.hasMoreElements();) {
			Object container = e.nextElement();
			GestureInteractiveZone zone = (GestureInteractiveZone) zones.get(container);
			// Every zone gets flicks here, even one not asking for GESTURE_FLICK; the phone sends
			// each zone only its chosen gestures.
			if (zone != null) {
				((GestureListener) targets.get(container)).gestureAction(container, zone,
						new GestureEvent(GestureInteractiveZone.GESTURE_FLICK, direction));
			}
		}
	}
}
