package unnamed;

/**
 * Switches to the screen of a task: the current screen is released first, and while the next one is
 * made there is none, so GameMain shows "Please wait".
 */
public final class ScreenTask {
	private int taskId;

	public ScreenTask(int taskId) {
		this.taskId = taskId;
	}

	public void run() {
		GameScreen2 previous = GameMain.currentScreen;
		// currentScreen is cleared before release and construction, so nothing paints a
		// half-released or half-built screen.
		GameMain.currentScreen = null;
		if (previous != null) {
			previous.release();
		}
		// For any other task id, currentScreen stays null.
		switch (taskId) {
		case 300:
			GameMain.currentScreen = new PlayScreen();
			break;
		case 301:
			GameMain.currentScreen = new MainMenuScreen();
			break;
		case 302:
		// Both ids share GameScreen, which receives the id.
		case 303:
			GameMain.currentScreen = new GameScreen(taskId);
			break;
		case 304:
			GameMain.currentScreen = new LevelSelectScreen();
			break;
		case 305:
			GameMain.currentScreen = new HighScoreScreen();
			break;
		}
	}
}
