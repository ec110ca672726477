// Stand-in for the game servers' socket front end: one loopback listener, a reader thread per client,
// frames of big-endian int32 body length, command and param, then the body.
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import unnamed.AbstractMessageBuilder;
import unnamed.MessageLite;
import unnamed.PacketWriter;

final class TcpListener {
	interface Handler {
		void handle(Client client, int cmd, byte[] body) throws IOException;
	}

	/** One client link, with the state its server keeps for it. */
	static final class Client {
		final Socket socket;
		private final DataOutputStream out;
		Account account;
		Object state;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			out = new DataOutputStream(socket.getOutputStream());
		}

		synchronized void send(int cmd, MessageLite message) throws IOException {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			message.writeTo(PacketWriter.create(body));
			out.writeInt(body.size());
			out.writeInt(cmd);
			out.writeInt(0);
			body.writeTo(out);
			out.flush();
		}

		/** The answer to a request: its command with bit 0x08000000 set. */
		void reply(int cmd, MessageLite message) throws IOException {
			send(cmd | 0x08000000, message);
		}
	}

	/** Reads body into builder b and returns b. */
	static <B extends AbstractMessageBuilder> B parse(B b, byte[] body) {
		b.mergeFrom(body);
		return b;
	}

	TcpListener(String host, int port, final Handler handler) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));
		daemon(() -> {
			while (true) {
				final Socket s;
				try {
					s = server.accept();
				} catch (IOException e) {
					return;
				}
				daemon(() -> serve(s, handler));
			}
		});
	}

	private static void serve(Socket s, Handler handler) {
		try {
			Client client = new Client(s);
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				byte[] body = new byte[in.readInt()];
				int cmd = in.readInt();
				in.readInt();
				in.readFully(body);
				handler.handle(client, cmd, body);
			}
		} catch (Exception e) {
			if (!(e instanceof IOException)) {
				e.printStackTrace();
			}
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "stand-in server");
		t.setDaemon(true);
		t.start();
	}
}
