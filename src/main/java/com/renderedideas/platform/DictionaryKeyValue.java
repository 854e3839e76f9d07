/*
 * Keyed storage over a Hashtable: put replaces the value of an equal key, and get returns null for
 * a missing one.
 */
package com.renderedideas.platform;

import java.util.Hashtable;

public final class DictionaryKeyValue {
	private Hashtable table = new Hashtable();

	public void put(Object key, Object value) {
		table.put(key, value);
	}

	public Object get(Object key) {
		return table.get(key);
	}
}
