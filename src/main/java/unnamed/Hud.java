/*
 * Draws the in-game overlay each frame: the score board with a counting-up score, the arrows-left
 * and hits panel under it from GameScene.arrow, and the exit image in the top right corner.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;

/**
 * The score, the arrows left with the hits, and the pause button at the top right.
 */
public final class Hud {
	void render(Graphics g) {
		SpriteFont font = Resources.commonFont;
		// The shown score climbs by one per render until it reaches the score, and snaps straight
		// down if the score is lower. With a score of 15 shown as 12, it goes 13, 14, 15.
		if (ScoreBoard.displayScore < ScoreBoard.score) {
			ScoreBoard.displayScore++;
		} else {
			ScoreBoard.displayScore = ScoreBoard.score;
		}
		Bitmap.drawBitmap(g, GameImages.scoreBoardImage, 0, 0);
		// The text is centred vertically in the board image by half the leftover height.
		font.drawText("Score " + ScoreBoard.displayScore, g, 8, (GameImages.scoreBoardImage.getHeight() - font.getLineHeight()) / 2);
		int top = GameImages.scoreBoardImage.getHeight();
		Bitmap.drawBitmap(g, GameImages.arrowsAndHitsImage, 0, top);
		font.drawText("Arrows " + GameScene.arrow.arrowsLeft + " Hits " + GameScene.arrow.hits, g, 8,
				top + (GameImages.arrowsAndHitsImage.getHeight() - font.getLineHeight()) / 2);
		Bitmap.drawBitmap(g, GameImages.exitImage, GameMain.screenWidth - GameImages.exitImage.getWidth(), 0);
	}
}
