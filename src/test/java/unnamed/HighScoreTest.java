/*
 * Checks the high-score screen against a local scores server, routing the game's HTTP through a
 * proxy setting on 127.0.0.1. One test opens the screen while nothing listens, then starts
 * ScoresServer, posts another player's score and retries with the -7 key. It checks the names, the
 * scores, the filler rows and the rank. The other test serves a short body and expects the retry
 * state with no scores loaded.
 */
package unnamed;

import static javax.microedition.lcdui.Phone.await;
import static javax.microedition.lcdui.Phone.press;
import static javax.microedition.lcdui.Phone.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;

import javax.microedition.lcdui.Phone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;
import com.sun.net.httpserver.HttpServer;

import scores.ScoresServer;

/** The global high scores from the scores server. */
public class HighScoreTest {
	static int port;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
		// Binding port 0 finds a free port; nothing listens on it after the socket closes until
		// ScoresServer.start, so the first open fails.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	/** Opens the high scores from the menu's score button, the game reaching scores.example through the port. */
	static HighScoreScreen open(int serverPort) {
		// The proxy port is set before the screen opens, so the connection it makes uses this
		// port.
		System.setProperty("http.proxyPort", "" + serverPort);
		// The screen switch runs while holding the MIDlet's monitor, which game code such as the
		// gesture handler also takes.
		synchronized (GameMIDlet.instance) {
			Resources.runTask(301);
		}
		tap(MenuTest.BUTTON_X, 184);
		return (HighScoreScreen) GameMain.currentScreen;
	}

	@Test
	public void listsThePostedScoresWithTheRankAndRetriesOnceTheServerIsUp() throws Exception {
		Storage.putString("HIGH_SCORE", "20");
		Storage.putString("PLAYER_NAME", "Robin");
		HighScoreScreen screen = open(port);
		await("the retry state", () -> (Boolean) Reflect.field(screen, "connectionFailed"));
		ScoresServer.start(port);
		HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/scores/Archery.php").openConnection();
		other.setDoOutput(true);
		other.getOutputStream().write("UUID=other&fname=Tell&score=50".getBytes());
		assertEquals(200, other.getResponseCode());
		press(-7);
		await("scores", () -> (Boolean) Reflect.field(screen, "scoresLoaded"));
		String[] names = (String[]) Reflect.field(screen, "playerNames");
		String[] scores = (String[]) Reflect.field(screen, "playerScores");
		// Tell's 50 ranks above Robin's 20, and unused rows show "-" with a score of "0" up to
		// index 29.
		assertArrayEquals(new String[] { "Tell", "Robin", "-" }, new String[] { names[0], names[1], names[2] });
		assertArrayEquals(new String[] { "50", "20", "0" }, new String[] { scores[0], scores[1], scores[29] });
		assertEquals("2", Reflect.field(screen, "playerRank"));
	}

	@Test
	public void aShortAnswerShowsTheRetryState() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			// A body shorter than a full score list, which must not count as loaded.
			exchange.getResponseBody().write("Tell|50|1|".getBytes());
			exchange.close();
		});
		server.start();
		try {
			HighScoreScreen screen = open(server.getAddress().getPort());
			await("the retry state", () -> (Boolean) Reflect.field(screen, "connectionFailed"));
			assertFalse((Boolean) Reflect.field(screen, "scoresLoaded"));
		} finally {
			server.stop(0);
		}
	}
}
