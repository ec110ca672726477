/*
 * Owns one socket and a queue shared by two daemon threads. The I/O thread connects with a 10
 * second timeout, calls onOpen, starts the writer, then loops reading frames. send builds a frame
 * and queues it, and frames queued before the connect completes wait until the writer starts. Any
 * read failure closes the socket, which also makes a pending write fail and ends the writer.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One TCP link. Frame: big-endian int32 body length, int32 command, int32 param, then the body.
 * An I/O thread connects and reads, a writer thread sends the queued frames in order; the listener
 * hears on those threads.
 */
public class PacketConnection {
	interface Listener {
		void onOpen();

		void onFrame(int cmd, byte[] body);

		/** The link is down; opened tells a break from a failed connect. Not called after close(). */
		void onDown(boolean opened);
	}

	/**
	 * Compared by identity in writeFrames, so only this array is skipped. An empty body from send
	 * is a separate 12-byte array and is still written.
	 */
	private static final byte[] STOP = new byte[0];
	private final Socket sock = new Socket();
	private final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<byte[]>();
	private volatile boolean closed;

	PacketConnection(final String host, final int port, final Listener listener) {
		Thread io = new Thread(new Runnable() {
			public void run() {
				boolean opened = false;
				try {
					sock.connect(new InetSocketAddress(host, port), 10000);
					opened = true;
					listener.onOpen();
					Thread writer = new Thread(new Runnable() {
						public void run() {
							writeFrames();
						}
					}, "PacketConnection-writer");
					writer.setDaemon(true);
					writer.start();
					DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
					while (true) {
						int length = in.readInt();
						int cmd = in.readInt();
						// The param field is read and discarded.
						in.readInt();
						// The whole header is read before this check. A length outside 0 to
						// 1048576 (1 << 20) ends the loop as an I/O error before the body is
						// allocated.
						if (length < 0 || length > 1 << 20) {
							throw new IOException("frame length " + length);
						}
						byte[] body = new byte[length];
						in.readFully(body);
						listener.onFrame(cmd, body);
					}
				} catch (Exception e) {
					Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "PacketConnection " + host + ":" + port + " " + e);
					shut();
					// close sets closed before shutting the socket, so a read failure caused by
					// close never reaches onDown.
					if (!closed) {
						listener.onDown(opened);
					}
				}
			}
		}, "PacketConnection-io");
		io.setDaemon(true);
		io.start();
	}

	private void writeFrames() {
		try {
			OutputStream out = sock.getOutputStream();
			while (!closed) {
				byte[] frame = frames.take();
				// STOP only wakes take so the loop can see closed and exit.
				if (frame != STOP) {
					out.write(frame);
				}
			}
		} catch (Exception e) {
			shut();
		}
	}

	private void shut() {
		try {
			sock.close();
		} catch (IOException e) {
		}
	}

	/**
	 * True once the frame is queued. A null body sends an empty one.
	 */
	public boolean send(int cmd, int param, byte[] body, boolean flag) {
		if (closed) {
			return false;
		}
		int length = body == null ? 0 : body.length;
		// ByteBuffer is big-endian by default. For example, a 5-byte body gives a 17-byte array
		// whose first three ints are 5, cmd and param.
		ByteBuffer frame = ByteBuffer.allocate(12 + length).putInt(length).putInt(cmd).putInt(param);
		if (body != null) {
			frame.put(body);
		}
		// The queue is unbounded, so add returns true unless it already holds Integer.MAX_VALUE
		// frames.
		return frames.add(frame.array());
	}

	/**
	 * A fresh buffer for one message; PacketWriter writes into it and its bytes go to send.
	 */
	public OutputStream getOutputStream() {
		// A new buffer is returned on every call, so each message is encoded separately, and
		// nothing here touches the socket.
		return new ByteArrayOutputStream();
	}

	public void close() {
		// The order matters: closed first so that neither thread reports onDown or keeps looping,
		// then STOP to wake a writer blocked in take, then the socket close to break a blocked
		// read.
		closed = true;
		frames.add(STOP);
		shut();
	}
}
