/*
 * Stand-in for the game's global high-score server at scores.example, which can't be had here: a
 * small HTTP server on the port given on its command line. The game reaches it with the JVM setting
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT. It keeps each UUID's best posted score and
 * answers the 30 best as name|score| pairs, padded with -|0|, then the poster's rank and |.
 * A feedback post is printed and answered OK.
 */
package scores;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ScoresServer implements HttpHandler {
	private final Map<String, String> names = new HashMap<>();
	private final Map<String, Integer> best = new HashMap<>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	/** Starts the server on the port (0 for any free port) and returns it. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new ScoresServer());
		server.start();
		System.out.println("Scores server on port " + server.getAddress().getPort());
		return server;
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : read(exchange.getRequestBody()).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		String answer;
		if (exchange.getRequestURI().getPath().endsWith("feedback.php")) {
			System.out.println("Feedback from " + form.get("UUID") + ": " + form.get("feedback"));
			answer = "OK";
		} else {
			answer = post(form.get("UUID"), form.get("fname"), form.get("score"));
		}
		byte[] bytes = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private String post(String uuid, String name, String score) {
		int value;
		try {
			value = Integer.parseInt(score);
		} catch (NumberFormatException e) {
			value = 0;
		}
		names.put(uuid, name);
		if (!best.containsKey(uuid) || best.get(uuid) < value) {
			best.put(uuid, value);
		}
		List<String> ranked = new ArrayList<>(best.keySet());
		ranked.sort((a, b) -> best.get(b) - best.get(a));
		StringBuilder answer = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			answer.append(i < ranked.size() ? names.get(ranked.get(i)) + "|" + best.get(ranked.get(i)) : "-|0").append('|');
		}
		return answer.append(ranked.indexOf(uuid) + 1).append('|').toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
