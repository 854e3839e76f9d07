package com.renderedideas.platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * String values by key, kept in a record store so they outlive the run.
 */
public final class Storage {
	/** The value stored under key, or null when unset. */
	public static String getString(String key) {
		return access(key, null);
	}

	public static void putString(String key, String value) {
		access(key, value);
	}

	// Each record holds one key and its value; a new value replaces the record of its key.
	private static synchronized String access(String key, String value) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("GameData", true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			int id = 0;
			String old = null;
			// Stops at the first record holding the key, so only that record is read and replaced.
			while (id == 0 && records.hasNextElement()) {
				int next = records.nextRecordId();
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(next)));
				if (in.readUTF().equals(key)) {
					id = next;
					old = in.readUTF();
				}
			}
			records.destroy();
			// A null value only reads; getString passes null.
			if (value != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeUTF(key);
				out.writeUTF(value);
				byte[] data = bytes.toByteArray();
				// Record ids start at 1, so id 0 means no record held the key.
				if (id == 0) {
					store.addRecord(data, 0, data.length);
				} else {
					store.setRecord(id, data, 0, data.length);
				}
			}
			return old;
		} catch (Exception e) {
			Debug.print("Storage " + key + ": " + e);
			return null;
		} finally {
			// The store is closed on every path, including after a failure.
			try {
				if (store != null) {
					store.closeRecordStore();
				}
			} catch (Exception e) {
			}
		}
	}
}
