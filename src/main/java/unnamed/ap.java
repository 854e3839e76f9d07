package unnamed;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Display;

/**
 * The gesture handler of phones with the Nokia gesture API: a flick to the left is swipe 118, to the
 * right swipe 119.
 */
public class ap extends GestureSupport implements GestureListener {
	/**
	 * Registers a flick zone on the currently shown displayable and makes this object its
	 * listener.
	 */
	public void onGesture() {
		Object canvas = Display.getDisplay(GameMIDlet.instance).getCurrent();
		GestureRegistrationManager.register(canvas, new GestureInteractiveZone(GestureInteractiveZone.GESTURE_FLICK));
		GestureRegistrationManager.setListener(canvas, this);
	}

	public void gestureAction(Object container, GestureInteractiveZone zone, GestureEvent event) {
		if (event.getType() == GestureInteractiveZone.GESTURE_FLICK) {
			// Takes the MIDlet's lock, the same lock held while screens are switched, so a swipe
			// never lands mid-switch.
			synchronized (GameMIDlet.instance) {
				// A negative cosine is a leftward flick and gives 118; every other direction gives
				// 119.
				GameMain.handleSwipe(Math.cos(event.getFlickDirection()) < 0 ? 118 : 119);
			}
		}
	}
}
