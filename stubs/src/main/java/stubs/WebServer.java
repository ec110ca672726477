// Stand-in for the game's web API: a plain HTTP server on loopback. Endpoints are added with route(path,
// handler) from any file, before or after start; each answers from data the stand-ins keep in memory.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WebServer {
	/** Answers one GET: a String is sent as UTF-8 text, a byte[] as it is. */
	public interface Route {
		Object answer(Map<String, String> query) throws IOException;
	}

	private static final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();

	/** path is the part after the host, e.g. "/notice". */
	public static void route(String path, Route route) {
		routes.put(path, route);
	}

	static void start(String host, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", WebServer::serve);
		server.start();
	}

	private static void serve(HttpExchange x) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = x.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		Route route = routes.get(x.getRequestURI().getPath());
		Object answer;
		try {
			answer = route == null ? null : route.answer(query);
		} catch (RuntimeException e) {
			e.printStackTrace();
			answer = null;
		}
		byte[] bytes = answer instanceof byte[] ? (byte[]) answer
				: String.valueOf(answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "text/plain; charset=utf-8");
		x.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = x.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** s as a JSON string literal. */
	public static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				b.append('\\').append(ch);
			} else if (ch < 0x20) {
				b.append(String.format("\\u%04x", (int) ch));
			} else {
				b.append(ch);
			}
		}
		return b.append('"').toString();
	}
}
