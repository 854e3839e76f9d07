/*
 * Loads shared startup resources and offers helpers to run screen tasks and play the click sound;
 * loadResources must run first, as playClick and iapStore depend on it.
 */
package unnamed;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Sound;

public final class Resources
{

    /**
     * Common game font.
     */
    public static SpriteFont commonFont;

    public static String lastReadValue;

    private static Sound clickSound;

    /**
     * The in-app purchase store, null where purchases are not available.
     */
    public static IapProvider iapStore;

    public static void loadResources() {
        GameMain.currentScreen = new SplashScreen();
        commonFont = new SpriteFont("font/commonFonts");

        if (!GameMIDlet.instance.isTouchSupported()) {
            Selector.init();
        }

        // A failed load is only logged; clickSound stays null and playClick stays silent.
        try {
            clickSound = new Sound(100, "audio/click.wav", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            iapStore = IapProvider.createStore();
        } catch (ClassNotFoundException e) {
            iapStore = null;
        }
    }

    public static void runTask(int taskId) {
        // run is called directly, so the task completes on the caller's thread.
        new ScreenTask(taskId).run();
    }

    public static void playClick() {
        if (MainMenuScreen.volumeOn && clickSound != null) {
            clickSound.play();
        }

    }

}
