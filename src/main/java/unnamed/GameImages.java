/*
 * Holds the game's images in shared static fields that screens read directly, and fills them in
 * groups through separate load methods so each screen loads only what it needs. Each loader
 * overwrites its fields with new bitmaps, so calling it again replaces the earlier images. The
 * archery loader reads game state: arcade mode and the current level index pick the background and
 * the arrow size, so the index must be set before it runs.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.SpriteFrame;
import com.renderedideas.platform.Utility;

public final class GameImages
{
    public static Bitmap arrowImage;

    public static Bitmap arrowFrontImage;

    public static Bitmap arrowBackImage;

    /**
     * arrowFrontFrames and arrowBackFrames are one-element arrays wrapping arrowFrontImage and
     * arrowBackImage, rebuilt at the end of each loadArcheryImages call.
     */
    public static Bitmap[] arrowFrontFrames;

    public static Bitmap[] arrowBackFrames;

    public static Bitmap menuBackgroundImage;

    public static Bitmap playImage;

    public static SpriteFrame[] bowFrames;

    public static SpriteFrame[] arrowRotationFrames;

    public static Bitmap helpImage;

    public static Bitmap menuExitImage;

    public static Bitmap backButtonImage;

    public static Bitmap menuBaseImage;

    public static Bitmap moreImage;

    public static Bitmap restartImage;

    public static Bitmap quitImage;

    public static Bitmap volumeImage;

    public static Bitmap silentVolumeImage;

    public static Bitmap feedbackImage;

    public static Bitmap moreGamesImage;

    public static Bitmap creditsImage;

    public static Bitmap socialServiceBaseImage;

    public static Bitmap googleImage;

    public static Bitmap menuFacebookImage;

    public static Bitmap twitterImage;

    public static Bitmap arcadeModeImage;

    public static Bitmap freeModeImage;

    public static Bitmap levelClearImage;

    public static Bitmap nextImage;

    public static Bitmap exitImage;

    public static Bitmap archeryBackground;

    public static Bitmap scoreImage;

    public static Bitmap scoreBoardImage;

    public static Bitmap arrowsAndHitsImage;

    public static Bitmap gameOverImage;

    public static Bitmap endGameBaseImage;

    public static Bitmap playAgainImage;

    public static Bitmap quitButtonImage;

    public static Bitmap showRankImage;

    public static Bitmap facebookImage;

    public static Bitmap gameLogoImage;

    /**
     * Assigned from the same file by both loadArrowImages and loadMenuImages, so either loader
     * alone leaves it set.
     */
    public static Bitmap congratulationsImage;

    public static Bitmap playFreeModeButtonImage;

    /**
     * Loads the Result Images.
     */
    public static void loadResultImages() {
        levelClearImage = new Bitmap("Clear Screen/levelClear.png");
        gameOverImage = new Bitmap("menu/gameOver");
    }

    /**
     * Loads the Arrow Images.
     */
    public static void loadArrowImages() {
        arrowImage = new Bitmap("arrow/arrow.png");
        bowFrames = SpriteFrame.loadFrames("bow/bow_rotation");
        arrowRotationFrames = SpriteFrame.loadFrames("arrowSprite/arrow_rotation");
        congratulationsImage = new Bitmap("congoScreen/congratulations.png");
    }

    /**
     * Loads the Menu Images.
     */
    public static void loadMenuImages() {
        quitImage = new Bitmap("menu/quit");
        restartImage = new Bitmap("menu/restart");
        nextImage = new Bitmap("menu/next.png");
        endGameBaseImage = new Bitmap("EndGameScreen/endGameScreenBase.png");
        playAgainImage = new Bitmap("EndGameScreen/playAgain.png");
        quitButtonImage = new Bitmap("EndGameScreen/quit.png");
        showRankImage = new Bitmap("EndGameScreen/showRank.png");
        facebookImage = new Bitmap("EndGameScreen/facebook.png");
        congratulationsImage = new Bitmap("congoScreen/congratulations.png");
    }

    /**
     * Loads the Archery Images.
     */
    public static void loadArcheryImages() {

        // Outside arcade mode the background file number comes from Utility.randomBetween(1, 4),
        // so it does not depend on the level.
        if(!MainMenuScreen.arcadeFlag){
            int i= Utility.randomBetween(1, 4);
            archeryBackground = new Bitmap("archeryBG/"+ i +".png");
        }else{
            // In arcade mode backgrounds change every five levels: 1–5 use 1, 6–10 use 2, 11–15
            // use 3, 16–20 use 4, and 21–25 and 26–30 start again at 1 and 2; e.g. level 17 gets
            // background 4. An index above 30 matches no branch and keeps the background loaded
            // before.
            if (LevelProgress.index <= 5) {
                archeryBackground = new Bitmap("archeryBG/1.png");
            } else if (LevelProgress.index > 5 && LevelProgress.index <= 10) {
                archeryBackground = new Bitmap("archeryBG/2.png");
            } else if (LevelProgress.index > 10 && LevelProgress.index <= 15) {
                archeryBackground = new Bitmap("archeryBG/3.png");
            } else if (LevelProgress.index > 15 && LevelProgress.index <= 20) {
                archeryBackground = new Bitmap("archeryBG/4.png");
            }else if (LevelProgress.index > 20 && LevelProgress.index <= 25) {
                archeryBackground = new Bitmap("archeryBG/1.png");
            } else if (LevelProgress.index > 25 && LevelProgress.index <= 30) {
                archeryBackground = new Bitmap("archeryBG/2.png");
            }

        }

        // Arrow size follows the level index in both modes: 1–9 get the big arrow, 20–30 the small
        // one, and every other index (0, 10–19, above 30) the normal one; e.g. level 10 is normal
        // because the test is strictly below 10.
        if((LevelProgress.index>0)&&(LevelProgress.index<10))
        {
            arrowFrontImage = new Bitmap("arrow/big_front.png");
            arrowBackImage = new Bitmap("arrow/big_back.png");
    	}

        else if (LevelProgress.index >= 20 && LevelProgress.index <= 30)
		{
            arrowBackImage = new Bitmap ("arrow/smallBack.png");
            arrowFrontImage = new Bitmap ("arrow/smallFront.png");
    	}
		else
        {
            arrowBackImage = new Bitmap ("arrow/back.png");
            arrowFrontImage = new Bitmap ("arrow/front.png");
        }

        // Built after the branches so the frame arrays wrap the images just chosen.
        arrowBackFrames = new Bitmap[] {arrowBackImage};
        arrowFrontFrames = new Bitmap[] {arrowFrontImage};
    }

    /**
     * Loads the Hud Images.
     */
    public static void loadHudImages() {
        exitImage = new Bitmap("HUD/exit.png");
        scoreBoardImage = new Bitmap("HUD/scoreBoard");
        arrowsAndHitsImage = new Bitmap("HUD/arrowsAndHits.png");
    }

}
