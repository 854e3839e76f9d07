/*
 * Holds the global screen state and relays the host's lifecycle, input and paint calls to the
 * current screen, logging a message whenever no screen is set. The constructor records the screen
 * size, the audio mixing flag and any stored UUID. initRender3D builds one 3D context, an
 * orthographic camera, an ambient light and the shared plane model. render runs a bound 3D pass
 * for 3D screens before each screen's 2D paint. Key and pointer presses feed collectUuidSeed,
 * which gathers input digits into a seed until it is long enough to create and store a UUID.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.ObjectList;
import com.renderedideas.platform.Sound;
import com.renderedideas.platform.Storage;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Transform;

public final class GameMain {
	public static GameMain instance;
	public static int screenHeight;
	public static int screenWidth;
	public static boolean supportsMixing;
	public static GameScreen2 currentScreen;
	public static boolean uuidReady = false;
	/**
	 * Grows with the decimal text of input values until it passes 13 characters, which triggers
	 * UUID creation.
	 */
	private static String uuidSeed = "";
	public static String uuid = "";
	private static Graphics3D graphics3D = null;
	private static Light light;
	private static Camera camera = null;
	private static Transform cameraTransform;

	public GameMain() {
		instance = this;
		screenWidth = GameMIDlet.instance.getWidth();
		screenHeight = GameMIDlet.instance.getHeight();
		Sound.load("/audio/click.wav");
		// Mixing is enabled only when the property, trimmed and lowercased, equals "true"; an
		// absent property or any other value leaves it false.
		String flag = System.getProperty("supports.mixing");
		boolean flagMixing = false;
		if (flag != null) {
			flag = flag.trim().toLowerCase();
			flagMixing = flag.equals("true");
		}
		supportsMixing = flagMixing;
		// A stored UUID marks the ID as ready, so input is no longer gathered; without one, uuid
		// stays null until collectUuidSeed builds it.
		uuidReady = Storage.getString("UUID") != null;
		uuid = Storage.getString("UUID");
	}

	public static void initRender3D() {
		// Setup runs once: later calls return as soon as the 3D context exists.
		if (graphics3D != null) {
			return;
		}

		try {
			graphics3D = Graphics3D.getInstance();
			cameraTransform = new Transform();
			camera = new Camera();
			
			// The post-translation moves by minus half the width and height; on a 240 by 320
			// screen that is (-120, -160, 0).
			Transform transform = GraphicsUtils.orthographic(screenWidth / 2, -screenWidth / 2,-screenHeight / 2, screenHeight / 2, 1.0f, -1.0f);
			transform.postTranslate(-screenWidth / 2, -screenHeight / 2, 0.0f);
			camera.setGeneric(transform);	
			
			light = new Light();
			light.setMode(Light.AMBIENT);
			light.setColor(0xffffff);
			light.setIntensity(10.0f);
			
			//Background plane start
			Bitmap.planeModel = new Utility("donotdelete/plane/", null, null, null, null, null, true);
			CompositingMode compositingMode = new CompositingMode();
			compositingMode.setBlending(CompositingMode.ALPHA);
			Bitmap.planeModel.appearances[0].setCompositingMode(compositingMode);
			// The converted data comes back as an ObjectList holding vertices, texture coordinates
			// and indices at positions 0, 1 and 2, and replaces the static arrays.
			ObjectList data = GraphicsUtils.convertPlaneData(Bitmap.planeVertices,Bitmap.planeTexCoords, Bitmap.planeIndices);
			Bitmap.planeVertices= (short[]) data.get(0);
			Bitmap.planeTexCoords = (short[]) data.get(1);
			Bitmap.planeIndices = (int[]) data.get(2);
			//background plane end
		} catch (Exception ex) {
			ex.printStackTrace();
			Utility.showError("An error has occurred. Please restart your phone to play this game.");
		}
	}

	public static void update() {
		// Exceptions from the screen are printed and swallowed, so the caller's loop keeps
		// running.
		try {
			if (GameMain.currentScreen != null) {
				GameMain.currentScreen.update();
			} else {
				Debug.print("Game.update:->currentCanvas null");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void render(Graphics g, float deltaTime) {
		try {
			if (GameMain.currentScreen != null) {
				// The 3D pass runs only if initRender3D got a context and the screen is a
				// Screen3D. The target must be released before postRender and paint draw through
				// g.
				if (graphics3D != null && currentScreen instanceof Screen3D) {
					Screen3D s3d = (Screen3D) currentScreen;
					s3d.prepareRender(g);

					graphics3D.bindTarget(g, false, 0);
					graphics3D.setViewport(0, 0, screenWidth, screenHeight);
					graphics3D.setCamera(camera, cameraTransform);

					s3d.render3D(graphics3D);

					graphics3D.releaseTarget();
					s3d.postRender(g);					
					
					graphics3D.bindTarget(g, false, 0);
					graphics3D.setViewport(0, 0, screenWidth, screenHeight);
					graphics3D.setCamera(camera, cameraTransform);
					graphics3D.releaseTarget();
				}

				// The screen's 2D paint runs after the 3D pass, so it lands on top.
				GameMain.currentScreen.paint(g);
			} else {
				// With no screen, the frame is cleared to black and "Please wait" is centred using
				// the string width and font height.
				Bitmap.fillRect(g, 0, 0, screenWidth, screenHeight, 0, 0, 0);
				Bitmap.drawString(g,
						"Please wait",
						(screenWidth / 2)
								- (Bitmap.getStringWidth("Please wait") / 2),
								(screenHeight / 2)
										- (Bitmap.getFontHeight() / 2), 255, 255, 255);
				Debug.print("Game.paint:->currentCanvas null");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only logs when no screen is set; nothing is forwarded to the screen.
	 */
	public static void pause() {
		if (currentScreen == null) {
			Debug.print("Game.pause:->currentCanvas null");
			return;
		}
	}

	public static void resume() {
		if (currentScreen == null) {
			Debug.print("Game.resume:->currentCanvas null");
			return;
		}
	}

	public final void keyPressed(int key) {
		if (currentScreen != null) {
			currentScreen.keyPressed(key);
		} else {
			Debug.print("Game.keyPressed:->currentCanvas null");
		}
		// The key code is fed twice, so each press adds its digits twice to the seed.
		GameMain.collectUuidSeed(key, key);
	}

	public static void keyRepeated(int key) {
		if (currentScreen == null) {
			Debug.print("Game.keyRepeated:->currentCanvas null");
			return;
		}
	}

	public static void keyReleased(int key) {
		if (currentScreen != null) {
			currentScreen.keyReleased(key);
		} else {
			Debug.print("Game.keyReleased:->currentCanvas null");
		}
	}

	public static void pointerDragged(int id, int x, int y) {
		if (currentScreen != null) {
			currentScreen.pointerDragged(id, x, y);
		} else {
			Debug.print("Game.pointerDragged:->currentCanvas null");
		}
	}

	public final void pointerPressed(int id, int x, int y) {
		if (currentScreen != null) {
			// The pointer id is dropped here; the screen gets only the coordinates, which then
			// also feed the seed.
			currentScreen.pointerPressed(x, y);
		} else {
			Debug.print("Game.pointerPressed:->currentCanvas null");
		}
		GameMain.collectUuidSeed(x, y);
	}

	public static void pointerReleased(int id, int x, int y) {
		if (currentScreen != null) {
			currentScreen.pointerReleased(x, y);
		} else {
			Debug.print("Game.pointerReleased:->currentCanvas null");
		}
	}

	public static void handleSwipe(int dir) {
		if (currentScreen != null) {
			currentScreen.handleSwipe(dir);
		} else {
			Debug.print("Game.handleSwipe:->currentCanvas null");
		}
	}

	public static void onBackKey() {
		if (currentScreen != null) {
			currentScreen.onBackKey();
		} else {
			Debug.print("Game.onBackKey:->currentCanvas null");
		}
	}

	public static void startGame() {
		Resources.loadResources();
	}

	public static void commandAction(Command command) {
		if (currentScreen != null) {
			currentScreen.commandAction(command);
		} else {
			Debug.print("Game.commandAction:->currentCanvas null");
		}
	}

	/**
	 * Appends both values as decimal text. For example, pressing key 53 adds "5353" (four
	 * characters), so after four such presses the seed is 16 characters, over 13. A UUID is then
	 * created, marked ready and stored under "UUID", and later calls change nothing.
	 */
	public static void collectUuidSeed(int data1, int data2) {
		if (!uuidReady) {
			uuidSeed = uuidSeed + data1 + data2;

		}

		if (!uuidReady && uuidSeed.length() > 13) {
			uuid = Utility.createUuid(uuidSeed);
			uuidReady = true;
			Storage.putString("UUID", uuid);
		}

	}

}
