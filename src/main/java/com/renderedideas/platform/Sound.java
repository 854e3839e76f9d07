package com.renderedideas.platform;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class Sound {
	private static Hashtable cache = new Hashtable();
	private final int volume;
	private final String path;
	private final int loopCount;
	private Player player;

	/** Reads the sound's bytes once into the cache. */
	public static void load(String path) {
		try {
			bytes(path);
		} catch (Exception e) {
			Debug.print("Sound.load " + path + ": " + e);
		}
	}

	private static byte[] bytes(String path) throws Exception {
		// The leading slash is stripped so "/a.wav" and "a.wav" share one cache entry.
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		// Loaded bytes stay cached for the rest of the run.
		byte[] data = (byte[]) cache.get(path);
		if (data == null) {
			data = FileLoader.readBytes(Sound.class.getResourceAsStream("/" + path));
			cache.put(path, data);
		}
		return data;
	}

	public Sound(int volume, String path, int loopCount) {
		this.volume = volume;
		this.path = path;
		this.loopCount = loopCount;
		try {
			player = create();
		} catch (Exception e) {
			Debug.print("Sound " + path + ": " + e);
		}
	}

	private Player create() throws Exception {
		// Each player reads its own stream over the shared cached bytes.
		Player created = Manager.createPlayer(new ByteArrayInputStream(bytes(path)), "audio/x-wav");
		created.realize();
		VolumeControl control = (VolumeControl) created.getControl("VolumeControl");
		// Without a volume control the sound plays at the device's level.
		if (control != null) {
			control.setLevel(volume);
		}
		return created;
	}

	/**
	 * Starts the sound from the beginning on the player made for it, then makes the next play's player: the
	 * emulator's player closes itself when it ends, and closing one that still plays holds the game for 2 s.
	 */
	public void play() {
		if (player == null) {
			return;
		}
		try {
			player.setLoopCount(loopCount);
			player.start();
			player = create();
		} catch (Exception e) {
			Debug.print("Sound.play: " + e);
		}
	}
}
