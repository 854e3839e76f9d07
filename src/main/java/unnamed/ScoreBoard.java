/*
 * Places an animated HUD element beside the target's back with a scroll range of -5 to 5, and
 * loads the stored high score and player name into static fields shared across the game. In arcade
 * mode, or with no stored score, the high score starts at 0; score then starts equal to it.
 */
package unnamed;

import com.renderedideas.platform.Storage;

public final class ScoreBoard extends HudScreen{
	private String highScoreText;
	static int score;
	static int highScore;
	static int animatedScore;
	static int displayScore;
    static String playerName;
    Point labelPosition;
	Point valuePosition;
	public ScoreBoard() {
		this.id = 203;
		this.animation = new Animator(this);
		this.animation.setAnimation( AnimationData.arrowFrames, 500 );
		// Sits 1.2 target widths right of the target's x; a 100-pixel-wide target puts it 120
		// pixels right.
		this.position = new Point(GameScene.targetBack.position.x + (1.2f * GameScene.targetBack.animation.getWidth()), GameScene.targetBack.position.y);
		this.scrollMin = -5;
		this.scrollMax = 5;
		scrollController = new ScrollController(this, scrollMin, scrollMax);
		
		this.labelPosition = new Point(this.position.x - 60.0f, this.position.y);
		this.valuePosition = new Point(this.position.x - 60.0f, this.position.y);
		this.highScoreText = Storage.getString("HIGH_SCORE");
		this.playerName = Storage.getString("PLAYER_NAME");
		if(MainMenuScreen.arcadeFlag || this.highScoreText == null ){
			highScore = 0;
		}else
		highScore = Integer.parseInt(this.highScoreText);
		if(this.playerName == null){
			playerName = "Player";
		}
		score = highScore;
		
	}


}
