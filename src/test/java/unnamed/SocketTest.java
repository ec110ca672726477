/*
 * Drives socket connections in a Robolectric test against real TCP endpoints. One test signs in
 * through the hall connection and checks the user fields and room config it fills. One connects a
 * recording connection to a port nobody listens on. One lets a local ServerSocket accept a
 * connection and then drop it. Probe ties a CoreTest.Probe to the module id that getStateId
 * returns, and the tests read event counts from it. Conn logs its callbacks in order, so a whole
 * sequence can be compared as one string, and each test waits with Harness.waitFor before
 * asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.waitFor;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocketTest {

	/** Records the events of one module. */
	static class Probe extends CoreTest.Probe {
		/**
		 * Module id handed back by getStateId; these tests use 0x110000 or 0x7E0000.
		 */
		final int module;

		Probe(int module) {
			this.module = module;
		}

		public int getStateId() {
			return module;
		}
	}

	/** A connection that records its callbacks. */
	static class Conn extends BaseSocketConn {
		/**
		 * Callback names in arrival order; tests compare its toString, so order and repeats both
		 * count, e.g. "[problem, closed]".
		 */
		final List<String> calls = new ArrayList<String>();

		public String getConnName() {
			return "TestConn";
		}

		public boolean dispatchMessage(int cmd, byte[] body) {
			calls.add("frame " + cmd);
			// Records the frame and answers false for every command; none of these tests has the
			// server send a frame.
			return false;
		}

		public void onConnectSuccess() {
			calls.add("connected");
		}

		public void onNetBreak() {
			calls.add("break");
		}

		public void onClosed() {
			calls.add("closed");
		}

		public void showNetProblem(String title, String msg) {
			calls.add("problem");
		}
	}

	/** Started with no sign-in of its own, so that only the test's connections run. */
	@Before
	public void startWorld() throws Exception {
		Harness.freshProcess();
		Harness.quietStart();
	}

	@Test
	public void loginFillsTheUserAndLoadsTheRoomList() throws Exception {
		Probe hall = new Probe(0x110000);
		hall.start();
		// The account name is set before connecting, and the expected nickname, coins and beans
		// are read from stubs.Account under that same name, so the two must match.
		UserInfo2.user.accountName = "socket-test";
		// Account.get creates the record on first use, so the expected values exist before the
		// server ever sees the name.
		stubs.Account account = stubs.Account.get("socket-test");
		HallCommonSocketConn.getInstance().connect(ApiUrls.hallIp, ApiUrls.hallPort, 1114124);
		waitFor(() -> hall.count(1114123) > 0);
		assertEquals(1, hall.count(1114123));
		// 1114124 was passed to connect as the event it posts on failure (the closed-port test
		// shows this), so a count of zero means the connect did not fail.
		assertEquals(0, hall.count(1114124));
		assertEquals(account.nickName, UserInfo2.user.nickName);
		assertEquals(account.coins, UserInfo2.user.coin);
		assertEquals(account.beans, UserInfo2.user.bean);
		assertEquals(12, GameConfig.entries.size());
		// Only the common hall link is expected open after sign-in; the position connection stays
		// closed.
		assertFalse(HallPositionSocketConn.getInstance().isConnected());
		assertTrue(HallCommonSocketConn.getInstance().isConnected());
		// Closes the link so it does not stay open after the test.
		HallCommonSocketConn.getInstance().disconnect();
	}

	@Test
	public void connectToAClosedPortPostsItsFailEvent() throws Exception {
		Probe probe = new Probe(0x7E0000);
		probe.start();
		// Binding port 0 picks a free loopback port, and closing it at once leaves a port number
		// with no listener, so the connect is refused.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		free.close();
		Conn conn = new Conn();
		conn.connect(ApiUrls.hallIp, free.getLocalPort(), 0x7E0001);
		waitFor(() -> probe.count(0x7E0001) > 0);
		assertEquals(1, probe.count(0x7E0001));
		// Expected sequence on a refused connect: showNetProblem, then onClosed, and never
		// onConnectSuccess or onNetBreak.
		assertEquals("[problem, closed]", conn.calls.toString());
		assertFalse(conn.isConnected());
	}

	@Test
	public void linkDroppedByTheServerReachesOnNetBreak() throws Exception {
		Probe probe = new Probe(0x7E0000);
		probe.start();
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Conn conn = new Conn();
		conn.connect(ApiUrls.hallIp, server.getLocalPort(), 0x7E0001);
		// accept returns once the TCP handshake completes, which can be before the connection
		// reports itself connected, hence the wait on the next line.
		Socket accepted = server.accept();
		waitFor(conn::isConnected);
		// Closing the server side makes the client's read hit end of stream, which is expected to
		// reach onNetBreak.
		accepted.close();
		server.close();
		waitFor(() -> conn.calls.contains("break"));
		assertEquals("[connected, break]", conn.calls.toString());
		assertFalse(conn.isConnected());
		// A drop after a successful connect posts no fail event, so the count for 0x7E0001 stays
		// zero.
		assertEquals(0, probe.count(0x7E0001));
	}
}
