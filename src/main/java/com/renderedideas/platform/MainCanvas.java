/*
 * Turns phone events into game calls. paint draws a loading message or GameMain.render with the
 * seconds since the last paint. Key events are mapped by gameKey to the game's codes, and pointer
 * events pass on with pointer id 0. Each handler takes the GameMIDlet lock and does nothing until
 * GameMain.instance exists.
 */
package com.renderedideas.platform;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.GameMain;

/**
 * The full-screen canvas of GameMIDlet: it paints the game and hands the phone's keys, in the
 * game's key codes, and pointer events to GameMain.
 */
final class MainCanvas extends Canvas {
	private long lastPaint;
	// drags and releases count only after a press on this canvas, not one begun on another screen
	private boolean pointerDown;

	MainCanvas() {
		// The command listener sends this canvas's commands to GameMIDlet.commandAction, which
		// forwards them to GameMain.
		setFullScreenMode(true);
		setCommandListener(GameMIDlet.instance);
	}

	protected void paint(Graphics g) {
		synchronized (GameMIDlet.instance) {
			long now = System.currentTimeMillis();
			// The first paint gets 0 seconds. Paints at 1000 ms and 1033 ms give 0.033 for the
			// second.
			float seconds = lastPaint == 0 ? 0 : (now - lastPaint) / 1000.0f;
			lastPaint = now;
			if (GameMain.instance == null) {
				return;
			}
			if (Utility.loading) {
				Bitmap.fillRect(g, 0, 0, getWidth(), getHeight(), 0, 0, 0);
				Bitmap.drawString(g, "Loading...", getWidth() / 2 - Bitmap.getStringWidth("Loading...") / 2,
						getHeight() / 2, 255, 255, 255);
			} else {
				GameMain.render(g, seconds);
			}
		}
	}

	/** The game's code for a phone key, 0 for none. */
	int gameKey(int keyCode) {
		// Fixed key codes are matched first, so they win over whatever game action the phone maps
		// them to.
		switch (keyCode) {
		case KEY_NUM2: return 114;
		case KEY_NUM8: return 115;
		case KEY_NUM4: return 116;
		case KEY_NUM6: return 117;
		case KEY_NUM5: return 103;
		case -6: return 101;
		case -7: return 102;
		}
		// getGameAction throws IllegalArgumentException for a code that is not a valid key; such a
		// code falls through to 0.
		try {
			switch (getGameAction(keyCode)) {
			case UP: return 105;
			case DOWN: return 111;
			case LEFT: return 107;
			case RIGHT: return 109;
			case FIRE: return 108;
			}
		} catch (IllegalArgumentException e) {
		}
		return 0;
	}

	protected void keyPressed(int keyCode) {
		synchronized (GameMIDlet.instance) {
			if (GameMain.instance == null) {
				return;
			}
			int key = gameKey(keyCode);
			// Code -8 goes to onBackKey whatever gameKey returns; other keys are dropped when they
			// map to 0.
			if (keyCode == -8) {
				GameMain.onBackKey();
			} else if (key != 0) {
				GameMain.instance.keyPressed(key);
			}
		}
	}

	protected void keyReleased(int keyCode) {
		synchronized (GameMIDlet.instance) {
			int key = gameKey(keyCode);
			if (GameMain.instance != null && key != 0) {
				GameMain.keyReleased(key);
			}
		}
	}

	protected void keyRepeated(int keyCode) {
		synchronized (GameMIDlet.instance) {
			int key = gameKey(keyCode);
			if (GameMain.instance != null && key != 0) {
				GameMain.keyRepeated(key);
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		synchronized (GameMIDlet.instance) {
			if (GameMain.instance != null) {
				pointerDown = true;
				GameMain.instance.pointerPressed(0, x, y);
			}
		}
	}

	protected void pointerDragged(int x, int y) {
		synchronized (GameMIDlet.instance) {
			// pointerDown is set only when GameMain.instance existed at the press, so drag and
			// release need no check of their own.
			if (pointerDown) {
				GameMain.pointerDragged(0, x, y);
			}
		}
	}

	protected void pointerReleased(int x, int y) {
		synchronized (GameMIDlet.instance) {
			if (pointerDown) {
				pointerDown = false;
				GameMain.pointerReleased(0, x, y);
			}
		}
	}
}
