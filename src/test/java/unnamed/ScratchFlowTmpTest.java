package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchFlowTmpTest {
	@Test
	public void flow() throws Exception {
		new SocketTest().startWorld();
		SocketTest.Probe game = new SocketTest.Probe(0xFF0000);
		SocketTest.Probe hall = new SocketTest.Probe(0x110000);
		hall.start();
		UserInfo2.user.accountName = "flow-test";
		UserInfo2.userId = "424242";
		HallCommonSocketConn.getInstance().connect(ApiUrls.hallIp, ApiUrls.hallPort, 1114124);
		java.lang.reflect.Method w = SocketTest.class.getDeclaredMethod("waitFor", java.util.function.BooleanSupplier.class);
		w.setAccessible(true);
		w.invoke(null, (java.util.function.BooleanSupplier) () -> hall.count(1114123) > 0);
		game.start();
		HallPositionSocketConn.getInstance().connectEnterRoom(HallCommonSocketConn.positionIp, HallCommonSocketConn.positionPort, 0, 0, 2, 1, 0, 1114128);
		w.invoke(null, (java.util.function.BooleanSupplier) () -> GameSocketConn.getInstance().isConnected() && game.count(16711687) > 0);
		System.out.println("FLOW room=" + HallRoomSocketConn.getInstance().isConnected() + " game=" + GameSocketConn.getInstance().isConnected() + " self=" + GameState.getInstance().getSelfSeatId() + " players=" + GameState.getInstance().getPlayers().size() + " game events=" + ids(game) + " hall events=" + ids(hall));
		Thread.sleep(500);
		w.invoke(null, (java.util.function.BooleanSupplier) () -> false);
		System.out.println("FLOW2 game events=" + ids(game) + " maxCards=" + GameState.getInstance().maxCards);
	}
	static String ids(CoreTest.Probe p) { StringBuilder b = new StringBuilder(); for (Message2 m : p.events) b.append(m.id).append(' '); return b.toString(); }
}
