/*
 * A growable object list over Vector. get and remove throw for an index outside 0 to size - 1, and
 * remove shifts the later items down.
 */
package com.renderedideas.platform;

import java.util.Vector;

public final class ObjectList {
	private Vector items = new Vector();

	public void add(Object item) {
		items.addElement(item);
	}

	public Object get(int index) {
		return items.elementAt(index);
	}

	public int size() {
		return items.size();
	}

	public void remove(int index) {
		items.removeElementAt(index);
	}
}
