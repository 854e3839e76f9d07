/*
 * Shows a global high-score table fetched from a server on a background thread. The first update
 * loads images and the font, forces a UUID into existence and starts a fetch. run posts the UUID,
 * stored player name and high score, then parses the pipe-separated reply. The flags loading,
 * connectionFailed and scoresLoaded are written by that thread and read by paint to choose between
 * the loading text, a retry prompt and the table. Input leaves through task 301, or retries the
 * fetch after a failure.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.Storage;
import com.renderedideas.platform.Utility;

import java.net.URLEncoder;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public final class HighScoreScreen extends Screen3D implements Runnable {
	private Bitmap quitButton, yesButton, noButton;
	private Bitmap backgroundImage;
	private String[]playerNames;
	private String[]playerScores;
	private String postData;
	private String playerRank;
	private String serverResponse;
	private SpriteFont font;
	/**
	 * paint checks loading first, then connectionFailed, then scoresLoaded.
	 */
	private boolean loading;
	private boolean scoresLoaded;
	private boolean connectionFailed;
	private Point retryPosition;
	/**
	 * True from construction until the first update finishes loading, so paint shows only the
	 * plain loading text meanwhile; firstRun makes that setup happen once.
	 */
	private boolean assetsLoading;
	private boolean firstRun;

	public HighScoreScreen() {
		this.screenId = 305;
		firstRun = true;
		assetsLoading = true;
	}

	public void update() {
		if(firstRun){
			Debug.print("runOnlyOnce Code");
			Debug.print("loading bitmaps .... ");
			this.assetsLoading = true; // Enable Loading Screen
			Utility.startLoading();
			quitButton = new Bitmap("roundQuit.png");
			yesButton = new Bitmap("level select/yes_button.png");
			noButton = new Bitmap("level select/no_button.png");
			backgroundImage = new Bitmap("archeryBG/3.png");
			font = Resources.commonFont;
			Utility.stopLoading();
			this.assetsLoading = false; // Disable Loading Screen
			connectionFailed = false;
			loading = true;
			scoresLoaded = false;
			// Initialize variables for player scores handling
			playerNames = new String[50];
			playerScores = new String[50];
			playerRank = "NA";
			// Places the retry button flush with the bottom-right corner, using its own width and
			// height.
			retryPosition = new Point(GameMain.screenWidth - yesButton.getWidth(), GameMain.screenHeight - yesButton.getHeight());
			//go for UUID...
			Debug.print("checkUUIDStatus-before " + "isUUIDObtained: " + GameMain.uuidReady);
			// Each call appends at least two characters, so at most seven calls push the seed past
			// 13 characters and set uuidReady; the loop then ends with a stored UUID.
			for(;!GameMain.uuidReady;){
				GameMain.collectUuidSeed(Utility.randomInt(GameMain.screenWidth), Utility.randomInt(GameMain.screenHeight));
				}
			Debug.print("checkUUIDStatus-after " + "isUUIDObtained: " + GameMain.uuidReady);
		    Debug.print("checkUUIDStatus " + "UUID: " + GameMain.uuid);
		    // The fetch starts before firstRun is cleared, and this branch never runs again, so
		    // later fetches come only from retries.
		    startFetch();
			firstRun = false;
		}
		
	}

	public void paint(Graphics g) {
		if(assetsLoading){
		    String loadingText = "Loading...";
		    Bitmap.fillRect(g, 0, 0, GameMain.screenWidth, GameMain.screenHeight, 0, 0, 0);
		    Bitmap.drawString(g,
		    						loadingText,
		    						GameMain.screenWidth / 2
		    								- (loadingText.length() / 2),
									GameMain.screenHeight / 2, 255, 255, 255);
		    return;
		}
		Bitmap.drawBitmap(g, backgroundImage, 0, 0);
		// Centred by subtracting half the text width from half the screen width.
		this.font.drawText("Global Hi-scores", g, (GameMain.screenWidth/2) - font.getTextWidth("Global Hi-scores")/2, GameMain.screenHeight/30);
		// Set appropriate screen to draw.
		// Checks from downloading scores to display them
		if(loading){
			this.font.drawText("Loading", g, (GameMain.screenWidth/2) - font.getTextWidth("Loading")/2, (GameMain.screenHeight/2) - font.getLineHeight()/2);
			Bitmap.drawBitmap(g, quitButton, 0, GameMain.screenHeight - quitButton.getHeight());
			return;
		} 
		if (connectionFailed){
			String errorText = "Connection to server failed. Retry?";
			this.font.drawText(errorText, g, (GameMain.screenWidth/2) - font.getTextWidth(errorText)/2, GameMain.screenHeight/2);
			Bitmap.drawBitmap(g, noButton,0, GameMain.screenHeight - noButton.getHeight());
			Bitmap.drawBitmap(g, yesButton, (int)retryPosition.x, (int)retryPosition.y);
			return;
		} 
		if (scoresLoaded){
			Bitmap.drawBitmap(g, quitButton, 2, quitButton.getHeight()/4);
			// Rows sit at x 50 for the rank, 85 for the name and 500 for the score; row i is at y
			// 45 + 20i, so the 13th row is at 285.
			for(int i = 0 ; i < 13 ; i++){
			     this.font.drawText((i+1) + ".", g, 50, 45 + (20 * i));
			     this.font.drawText(playerNames[i], g, 85, 45 + (20 * i));
			     this.font.drawText(playerScores[i], g, 500, 45 + (20 * i));
			}
			String yourRank = "Your rank: " + playerRank;
			this.font.drawText(yourRank, g, (GameMain.screenWidth/2) - font.getTextWidth(yourRank)/2, GameMain.screenHeight - 2 * font.getLineHeight());
		}
		
		
	
	}

	/**
	 * Any of the first three codes leaves through task 301; any of the second three retries, but
	 * only after a failure.
	 */
	public void keyPressed(int key) {
		if(key == 107 || key == 116 || key == 101)
	    Resources.runTask(301);
	
		if(connectionFailed && (key == 109 || key == 117 || key == 102)){
			reloadScores();
		}
	}

	public void keyReleased(int key) {

	}

	public void handleSwipe(int dir) {
		
	}

	public void pointerPressed(int x, int y) {
		// Checked in order: the top-left quit area first, then the bottom-right retry area while
		// failed, then a bottom-left area that also leaves.
		if(x > 0  && x < quitButton.getWidth() && y > 0  && y < quitButton.getWidth() / 4 + quitButton.getWidth() / 2)
		Resources.runTask(301);
		else if(connectionFailed &&
			x > GameMain.screenWidth - ((quitButton.getWidth() + 10)) && x < GameMain.screenWidth &&
			y > GameMain.screenHeight - (quitButton.getHeight() + 10) && y < GameMain.screenHeight)
		{
			reloadScores();
		} 	else if (x > 0  && x < quitButton.getWidth() + 10 && y > GameMain.screenHeight - (quitButton.getHeight() + 10) && y < GameMain.screenHeight )
			Resources.runTask(301);
	}

	private void reloadScores() {
		startFetch();
	}

	public void pointerReleased(int x, int y) {
	}

	public void pointerDragged(int id, int x, int y) {

	}

	public void onBackKey() {
		Resources.runTask(301);
	}

	public void release() {
		quitButton = null;
		yesButton = null;
		noButton = null;
		backgroundImage = null;
		playerNames = null;
		playerScores = null;
		playerRank = null;
		retryPosition = null;
		font = null;
	}
	/**
	 * Resets the flags so paint shows "Loading" again, then runs run on a new thread; each call
	 * starts another thread.
	 */
	private void startFetch(){
		connectionFailed = false;
		this.scoresLoaded = false;
		this.loading = true;
		new Thread(this).start();
	}

	public void run() {
		this.serverResponse = "";
		
		try{
			// Submit the UUID, player name and high score, get the score list as response string
			Debug.print(" ======  Submitting Score: " +  Storage.getString("HIGH_SCORE") + " with Username: " + Storage.getString("PLAYER_NAME"));
			// A missing player name is concatenated as the text "null" before URL encoding; the
			// stored score is appended without encoding.
			this.postData = "UUID="+GameMain.uuid+"&fname=" + URLEncoder.encode("" + Storage.getString("PLAYER_NAME"), "UTF-8")+"&score="+Storage.getString("HIGH_SCORE");
			serverResponse = Utility.httpPost("http://scores.example/scores/Archery.php", postData);
			Debug.print("str: " + serverResponse);
			
			// If connection is fine, pass respose to function for parsing, in case of any error pass flag to function to display
			// reload option
			if (serverResponse != null){
				parseScores(serverResponse);
			} else {
				this.connectionFailed = true;
				this.loading = false;
				this.scoresLoaded = false;
			}
		} catch(Exception ex) {
			this.connectionFailed = true;
			this.loading = false;
			this.scoresLoaded = false;
		}
		
		// Check whether there was any exception and set flags
		if(!connectionFailed)
		{
			this.scoresLoaded = true;
			this.loading = false;
			this.connectionFailed = false;
		}
		
	}

	/**
	 * Walks the reply with i at the start of a name and k at the start of its score. For
	 * "A|10|B|20|…", pass 0 takes "A", sets k to 2, takes "10" and moves i to 5. After 30 pairs
	 * the next field is the rank. A reply with fewer fields makes indexOf return -1, substring
	 * throws, and run reports a connection failure.
	 */
	private void parseScores(String scoresString) {
		// Format of string --> PlayerName1|PlayerScore1|PlayerName2|PlayerScore2|....|PlayerRank|
		int i = 0;
		for (int j = 0 ; j < 30 ; j ++ ){
			this.playerNames[j] = scoresString.substring(i, scoresString.indexOf("|", i));
			int k = scoresString.indexOf("|", i) + 1;
			this.playerScores[j] = scoresString.substring(k, scoresString.indexOf("|",k));
			i = scoresString.indexOf("|", k) + 1;
		}
		this.playerRank = scoresString.substring(i, scoresString.indexOf("|",i));
	}
	/**
	 * The screen draws nothing in 3D, but as a Screen3D it still goes through GameMain's
	 * bind-and-release pass each frame.
	 */
	public void prepareRender(Graphics g) {
	}
	
	public void postRender(Graphics g) {
	}

	public void render3D(Graphics3D gg3d) {
	}

}
