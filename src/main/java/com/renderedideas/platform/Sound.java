package com.renderedideas.platform;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class Sound {
	private static Hashtable cache = new Hashtable();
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
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		byte[] data = (byte[]) cache.get(path);
		if (data == null) {
			data = FileLoader.readBytes(Sound.class.getResourceAsStream("/" + path));
			cache.put(path, data);
		}
		return data;
	}

	public Sound(int volume, String path, int loopCount) {
		try {
			player = Manager.createPlayer(new ByteArrayInputStream(bytes(path)), "audio/x-wav");
			player.realize();
			VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
			if (control != null) {
				control.setLevel(volume);
			}
			player.setLoopCount(loopCount);
		} catch (Exception e) {
			Debug.print("Sound " + path + ": " + e);
		}
	}

	/** Starts the sound from the beginning. */
	public void play() {
		if (player == null) {
			return;
		}
		try {
			player.stop();
			player.setMediaTime(0);
			player.start();
		} catch (Exception e) {
			Debug.print("Sound.play: " + e);
		}
	}
}
