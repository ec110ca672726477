/*
 * Checks the app's core plumbing on a freshly started, signed-in app: the first screen and its
 * stored settings, event delivery from another thread, the back key, the message box buttons and
 * the loading timeout. A Probe fragment started on top of the hall records every event and back
 * press that reaches it, along with the thread each event arrives on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.idle;

import android.os.Looper;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/** A fragment on top of the hall that records what reaches it. */
	static class Probe extends BaseFragment {
		final List<Message2> events = new ArrayList<Message2>();
		/**
		 * Kept beside events so that each delivery's thread can be compared with the main
		 * looper's.
		 */
		final List<Thread> threads = new ArrayList<Thread>();
		int backs;

		public void onEvent(Message2 msg) {
			events.add(msg);
			threads.add(Thread.currentThread());
		}

		protected void onEnter() {
		}

		protected void onExit() {
		}

		public int getStateId() {
			return 0x7E0000;
		}

		public int getReturnId() {
			// 0x110000 is the screen id that startReachesTheHall finds current in the hall.
			return 0x110000;
		}

		public void onUserUpdated() {
		}

		int count(int id) {
			// Counts by id, so a duplicate delivery shows as 2 and fails the exact checks below.
			int n = 0;
			for (Message2 m : events) {
				n += m.id == id ? 1 : 0;
			}
			return n;
		}

		public void onBackPressed() {
			backs++;
		}
	}

	private OGWorld world;

	/** Started and signed in, so that no sign-in step still runs (it closes the loading dialog). */
	@Before
	public void startWorld() throws Exception {
		world = Harness.lobby();
	}

	@Test
	public void startReachesTheHall() {
		assertSame(HallController.getInstance(), world.controller.top());
		assertEquals(0x110000, AppConfig.getCurrentScreen());
		assertTrue(world.uiLayer.getChildCount() > 0);
		List rows = TableManager.queryTableData("setting_table", UserInfo2.Settings.COLUMNS, null, null);
		assertEquals(1, rows.size());
		// The single stored row equals the defaults of UserInfo2.Settings, column for column.
		assertEquals("1,true,true,true,false,50,50", String.join(",", (String[]) rows.get(0)));
	}

	@Test
	public void eventFromAnotherThreadReachesItsFragmentOnceOnTheMainThread() throws Exception {
		Probe probe = new Probe();
		probe.start();
		Thread poster = new Thread(() -> EventBus.getInstance().post(new Message2(0x7E0005)));
		poster.start();
		// join ensures the post has happened before the looper runs, so the delivery can only come
		// from the idle that follows.
		poster.join();
		idle(200);
		assertEquals(1, probe.count(0x7E0005));
		for (Thread t : probe.threads) {
			// Every delivery, not only the first, must have run on the main looper's thread.
			assertSame(Looper.getMainLooper().getThread(), t);
		}
	}

	@Test
	public void backKeyReachesTheTopFragment() {
		Probe probe = new Probe();
		probe.start();
		Harness.back(world);
		assertEquals(1, probe.backs);
	}

	@Test
	public void messageBoxButtonPostsItsEventAndClosesTheBox() {
		Probe probe = new Probe();
		probe.start();
		MessageBoxManager.getInstance().showMessage("测试", 0x7E0002);
		idle(100);
		// The new box is the last child of the overlay layer.
		View box = world.overlayLayer.getChildAt(world.overlayLayer.getChildCount() - 1);
		box.findViewById(R.id.msgbox_ok_middle_button).performClick();
		idle(200);
		// A closed box is detached from its parent, so its parent is null.
		assertNull(box.getParent());
		assertEquals(1, probe.count(0x7E0002));
	}

	@Test
	public void loadingDialogTimesOut() {
		final int[] timeouts = new int[1];
		AppUtils.showLoading(world, false, "加载中", 1000, () -> timeouts[0]++);
		idle(500);
		// Halfway through the 1000 ms timeout, the callback has not run yet.
		assertEquals(0, timeouts[0]);
		idle(1000);
		// By 1500 ms it has run exactly once, and the dialog is no longer showing.
		assertEquals(1, timeouts[0]);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
