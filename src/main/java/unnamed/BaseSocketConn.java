/*
 * Runs one connect attempt at a time and handles what follows on the main looper: the open, each
 * received frame and the drop. A generation counter, bumped by each attempt and by disconnect,
 * lets stale callbacks and retries fall away. A drop after opening leads through onNetBreak to up
 * to three reopen attempts. A failed first connect posts failEvent and shows the network box.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * Base of the four server connections. Each connect attempt runs on its own PacketConnection; its
 * open, frames and drop are posted to the main looper in order, and those of an older attempt are
 * dropped. socket is set only while the link is up.
 */
public abstract class BaseSocketConn {
	private static final int IDLE_MS = 10000;
	private static final int RETRY_MS = 2000;
	private static final int MAX_RETRIES = 3;

	protected PacketConnection socket;
	/**
	 * link is the attempt in progress or already open; socket copies it only once onOpen arrives.
	 */
	private PacketConnection link;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Bumped by open and by disconnect; queued work runs only while it still matches.
	 */
	private int generation;
	private String host;
	private int port;
	private int failEvent;
	// set while the default break handling reconnects
	private boolean recovering;
	private int retries;
	private final Runnable idle = new Runnable() {
		public void run() {
			if (socket != null) {
				sendIdleMessage();
				// Reschedules itself only while socket is set, so the heartbeat stops on its own
				// after a drop. The first heartbeat comes IDLE_MS after opening.
				handler.postDelayed(this, IDLE_MS);
			}
		}
	};

	/**
	 * Starts connecting and returns at once. A live or pending link is closed first. When the
	 * connection cannot be made, failEvent is posted.
	 */
	public boolean connect(String host, int port, int failEvent) {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName() + " connect " + host + ":" + port);
		// recovering counts as live, so a pending retry is also cancelled.
		if (link != null || recovering) {
			disconnect();
		}
		this.host = host;
		this.port = port;
		this.failEvent = failEvent;
		open();
		return true;
	}

	private void open() {
		final int gen = ++generation;
		link = new PacketConnection(host, port, new PacketConnection.Listener() {
			public void onOpen() {
				onMain(gen, new Runnable() {
					public void run() {
						opened();
					}
				});
			}

			public void onFrame(final int cmd, final byte[] body) {
				onMain(gen, new Runnable() {
					public void run() {
						// A true result disconnects, and any frames already queued from this link
						// are then dropped.
						if (dispatchMessage(cmd, body)) {
							disconnect();
						}
					}
				});
			}

			public void onDown(final boolean opened) {
				onMain(gen, new Runnable() {
					public void run() {
						down(opened);
					}
				});
			}
		});
	}

	private void onMain(final int gen, final Runnable r) {
		handler.post(new Runnable() {
			public void run() {
				if (gen == generation) {
					r.run();
				}
			}
		});
	}

	private void opened() {
		socket = link;
		handler.postDelayed(idle, IDLE_MS);
		// On a reconnect, onNetRecover runs before onConnectSuccess.
		if (recovering) {
			recovering = false;
			onNetRecover();
		}
		onConnectSuccess();
	}

	private void down(boolean opened) {
		link = null;
		if (opened) {
			socket = null;
			handler.removeCallbacks(idle);
			onNetBreak();
		} else if (recovering && retries < MAX_RETRIES) {
			retry();
		} else {
			EventBus.getInstance().post(failEvent);
			if (!recovering) {
				showNetProblem(OGWorld.instance.getString(R.string.network_err_title),
						OGWorld.instance.getString(R.string.network_err_msg));
			}
			recovering = false;
			onClosed();
		}
	}

	private void retry() {
		retries++;
		// Keeps the generation of the failed attempt, so a connect or disconnect during the 2 s
		// wait cancels the reopen.
		final int gen = generation;
		handler.postDelayed(new Runnable() {
			public void run() {
				if (gen == generation && recovering) {
					open();
				}
			}
		}, RETRY_MS);
	}

	/**
	 * Closes the link and stops the timers; no break follows. Safe to call twice and from inside
	 * dispatchMessage.
	 */
	public void disconnect() {
		// Bumping first makes stale any onDown that close triggers, which is why no break follows.
		// live is read before the fields clear, so onClosed runs only when there was something to
		// close.
		generation++;
		handler.removeCallbacks(idle);
		boolean live = link != null || recovering;
		if (link != null) {
			link.close();
		}
		link = null;
		socket = null;
		recovering = false;
		if (live) {
			onClosed();
		}
	}

	public boolean isConnected() {
		return socket != null;
	}

	public abstract String getConnName();

	/**
	 * Every frame received; true closes the connection afterwards.
	 */
	public abstract boolean dispatchMessage(int cmd, byte[] body);

	public abstract void onConnectSuccess();

	/**
	 * An established link dropped: shows the problem and reconnects up to 3 times, 2 s apart.
	 */
	public void onNetBreak() {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName() + " OnNetBreak()");
		showNetProblem(OGWorld.instance.getString(R.string.network_err_title),
				OGWorld.instance.getString(R.string.network_err_msg));
		recovering = true;
		retries = 0;
		retry();
	}

	/**
	 * The link is back: the box the break showed closes.
	 */
	public void onNetRecover() {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName() + " OnNetRecover()");
		MessageBoxManager.getInstance().sendCloseMessage(-1);
	}

	public void onClosed() {
		Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName() + " OnClosed()");
	}

	public void showNetProblem(String title, String msg) {
		MessageBoxManager.getInstance().showTitledMessage(title, msg);
	}

	/**
	 * The heartbeat, sent every 10 s while connected.
	 */
	public boolean sendIdleMessage() {
		return false;
	}
}
