// Stand-in for the game's servers: starts the hall, position, room and game listeners and the web API
// on the host and ports of the client's settings file (assets/config.properties), in this JVM.
package stubs;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class Servers {
	private static final Properties settings = new Properties();
	/** Starts every listener once per JVM (each Robolectric sandbox loads this class anew); later calls do nothing. */
	public static synchronized void start() {
		if (System.getProperty("stubs.servers") != null) {
			return;
		}
		try {
			InputStream in = Servers.class.getClassLoader().getResourceAsStream("assets/config.properties");
			if (in == null) {
				in = new FileInputStream("src/main/assets/config.properties");
			}
			settings.load(new InputStreamReader(in, "UTF-8"));
			in.close();
			String host = get("host");
			new TcpListener(host, port("hall_port"), HallServer::hall);
			new TcpListener(host, port("position_port"), HallServer::position);
			new TcpListener(host, port("room_port"), RoomServer::handle);
			new TcpListener(host, port("game_port"), GameServer::handle);
			WebServer.start(host, java.net.URI.create(get("web_base")).getPort());
			Notices.register();
			SignInApi.register();
			HallPages.register();
			ShopApi.register();
			Payments.register();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in servers could not start", e);
		}
		System.setProperty("stubs.servers", "started");
	}

	public static String get(String key) {
		return settings.getProperty(key, "").trim();
	}

	public static int port(String key) {
		return Integer.parseInt(get(key));
	}
}
