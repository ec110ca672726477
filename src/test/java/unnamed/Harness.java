/*
 * Gives every test a fresh app talking to stubs.Servers, with helpers to act on it and to wait for
 * it. freshProcess must run before start: it closes the socket links and drops the static
 * singletons, then opens a new database and starts the servers. Touches go through the window in
 * the engine's 800×480 camera coordinates, and every wait advances Robolectric's paused main
 * looper in 20 ms steps kept behind real time, since the servers answer on other threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: a fresh start against the stand-ins, the sign-in, and waiting for what other threads send. */
public final class Harness {
	/**
	 * The looper time run advances per step, and the pace it keeps against real time.
	 */
	private static final long STEP = 20;

	/**
	 * A new process: no link or queued event of an earlier test left, nobody signed in, a new hall and a new database (which the test may
	 * fill first), the stand-ins listening.
	 */
	static void freshProcess() throws Exception {
		// The links are closed before any singleton is dropped.
		for (BaseSocketConn c : new BaseSocketConn[] { HallCommonSocketConn.getInstance(),
				HallPositionSocketConn.getInstance(), HallRoomSocketConn.getInstance(), GameSocketConn.getInstance() }) {
			c.disconnect();
		}
		for (Field f : new Field[] { TableManager.class.getDeclaredField("dbHelper"),
				HallController.class.getDeclaredField("instance"), EventBus.class.getDeclaredField("instance") }) {
			f.setAccessible(true);
			// The fields are private, hence setAccessible; nulling them drops the old instances.
			f.set(null, null);
		}
		HallController.pageStack.clear();
		UserInfo2.userId = "";
		UserInfo2.noticeCount = 0;
		AppUtils.reset();
		TableManager.setContext(RuntimeEnvironment.getApplication());
		TableManager.initDbHelper();
		stubs.Servers.start();
	}

	static OGWorld start() {
		// setup drives the activity through create, start and resume, so the app's own start runs
		// here.
		return Robolectric.buildActivity(OGWorld.class).setup().get();
	}

	/**
	 * A fresh first start: it registers a new account by itself; returns once the lobby shows the chooser and has its
	 * answers (the gift check of the new account, which closes its loading, and the notice count).
	 */
	public static OGWorld lobby() throws Exception {
		freshProcess();
		OGWorld world = start();
		// Every sign of the finished sign-in must hold at once; if one is still missing after 10
		// s, the test fails.
		waitFor(() -> inLobby(world) && world.findViewById(R.id.lobby_chooser).isShown()
				&& world.findViewById(R.id.lobby_gift).getVisibility() == View.VISIBLE && UserInfo2.noticeCount > 0);
		return world;
	}

	/** After freshProcess: a start with the automatic sign-in off, settled on the start page (the notice count has come). */
	static OGWorld quietStart() {
		TableManager.createTable("setting_table", UserInfo2.Settings.COLUMNS);
		// Column 2, auto sign-in, is "false", which UserInfo2.Settings.getAutoLogin reports once
		// this row is loaded.
		TableManager.insertTableData("setting_table", UserInfo2.Settings.COLUMNS,
				new String[] { "1", "true", "false", "true", "false", "50", "50" }, false);
		OGWorld world = start();
		waitFor(() -> UserInfo2.noticeCount > 0);
		return world;
	}

	/** Signs in a new account holding the given beans through the login page's event; returns its name once in the lobby. */
	static String signIn(OGWorld world, long beans) {
		// A base-36 nanoTime suffix gives a new name on every call.
		String name = "t" + Long.toString(System.nanoTime(), 36);
		// The stubs account gets its beans before sign-in, so the balance check below tells that
		// this account's data has arrived.
		stubs.Account.get(name).beans = beans;
		Bundle b = new Bundle();
		b.putString("account", name);
		b.putString("password", "123456");
		Message2 m = new Message2(1114172);
		m.setBundle(b);
		EventBus.getInstance().post(m);
		// The name, the user id, the balance and the lobby must all hold together before
		// returning.
		waitFor(() -> name.equals(UserInfo2.getAccountName()) && UserInfo2.getUserId().equals(stubs.Account.get(name).userId)
				&& UserInfo2.getBeanBalance() == beans && inLobby(world));
		assertEquals(UserInfo2.getUserId(), stubs.Account.get(name).userId);
		assertEquals(name, UserInfo2.getAccountName());
		AppUtils.reset();
		return name;
	}

	static boolean inLobby(OGWorld world) {
		// True when the lobby page is present and the start page gone.
		return world.findViewById(R.id.id_lobby_page) != null && world.findViewById(R.id.id_start_page) == null;
	}

	/** The message of the top message box, or null while another view is on top. */
	static String boxText(OGWorld world) {
		View top = world.overlayLayer.getChildAt(world.overlayLayer.getChildCount() - 1);
		// getChildAt gives null on an empty layer, and a top view without a message view also
		// gives null.
		TextView text = top == null ? null : (TextView) top.findViewById(R.id.msgbox_message);
		return text == null ? null : text.getText().toString();
	}

	/** The back key, and the main looper idled while the app handles it. */
	static void back(OGWorld world) {
		// The key goes to onKeyUp directly rather than through the window.
		world.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(300);
	}

	/**
	 * A finger on the window (the decor view) at a point of the engine's 800×480 camera, as a user's touch arrives: the
	 * views above the render surface take it first. action is MotionEvent's (0 down, 1 up, 2 move).
	 */
	static void touch(OGWorld world, int action, float x, float y) {
		View content = world.findViewById(android.R.id.content);
		int[] at = new int[2];
		content.getLocationInWindow(at);
		// Camera points scale to the content view's size and shift by its offset in the window:
		// with content 1600×960 at (0, 50), camera (400, 240) lands at (800, 530).
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + x * content.getWidth() / 800f,
				at[1] + y * content.getHeight() / 480f, 0);
		// Dispatch on the decor view lets the views above the render surface take the touch first.
		world.getWindow().getDecorView().dispatchTouchEvent(e);
		// The event goes back to the pool once dispatched.
		e.recycle();
	}

	/** A tap through the window at a point of the camera, and the main looper idled while the table handles it. */
	static void tap(OGWorld world, float x, float y) {
		touch(world, MotionEvent.ACTION_DOWN, x, y);
		// Down and up at one point, with no move between, make a tap.
		touch(world, MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/** A tap through the window on the centre of a view. */
	static void press(OGWorld world, int id) {
		View v = world.findViewById(id), content = world.findViewById(android.R.id.content);
		int[] at = new int[2], origin = new int[2];
		v.getLocationInWindow(at);
		content.getLocationInWindow(origin);
		// The inverse of touch's mapping: the view's centre relative to content, scaled back to
		// camera units, so a 100-wide view at x 200 in 1600-wide content gives (200 + 50) × 800 /
		// 1600 = 125.
		tap(world, (at[0] - origin[0] + v.getWidth() / 2f) * 800f / content.getWidth(),
				(at[1] - origin[1] + v.getHeight() / 2f) * 480f / content.getHeight());
	}

	/**
	 * From the lobby into a room of a mode, pressed through the window; returns once seated and dealt, the calling begun
	 * and the task countdown over the table closed with back (its flips, view animations, never run here).
	 */
	static void sitDown(OGWorld world, int mode, int room) {
		press(world, mode);
		press(world, room);
		GameTableScene table = GameController.getInstance().getTable();
		// Waits for the table to show with our name at seats[1], 17 visible untaken cards and a
		// call or grab choice up.
		waitFor(() -> table.visible && UserInfo2.getNickName().equals(table.seats[1].name)
				&& GameState.getInstance().handCards != null && Arrays.stream(GameState.getInstance().handCards)
						.filter(c -> c.state == 0 && c.sprite != null && c.sprite.visible).count() == 17
				&& (table.control(1).visible || table.control(3).visible));
		// The countdown dialog is waited for and closed with back only when bidMode plus
		// stakeLevel is above zero.
		if (GameState.getInstance().bidMode + GameState.getInstance().stakeLevel > 0) {
			waitFor(() -> world.findViewById(R.id.rlay_dialog_count_down) != null);
			back(world);
		}
	}

	/** Runs the main looper's clock on by ms at once: for what the app's own timers and frames do. */
	static void idle(long ms) {
		// idleFor moves the paused looper's clock on and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void waitFor(BooleanSupplier done) {
		// Waits up to 10 s of looper time by default.
		waitFor(done, 10000);
	}

	/**
	 * Idles the main looper in small steps, never ahead of real time (the stand-ins and other threads answer in real
	 * time), until the condition holds; fails when ms of looper time pass first.
	 */
	static void waitFor(BooleanSupplier done, long ms) {
		if (!run(done, ms)) {
			fail("the condition still fails after waiting " + ms + " ms (main looper and real time)");
		}
	}

	/** Lets ms pass on both clocks, as waitFor does: for a check that nothing more comes. */
	static void pass(long ms) {
		// () -> false never holds, so run always spends the whole ms, and its false result is
		// ignored.
		run(() -> false, ms);
	}

	private static boolean run(BooleanSupplier done, long ms) {
		long start = System.nanoTime();
		// The condition is checked before every step, so one already true returns at once without
		// idling.
		for (long t = 0; !done.getAsBoolean(); t += STEP) {
			// t counts looper milliseconds; once it reaches ms with the condition still false, run
			// gives up.
			if (t >= ms) {
				return false;
			}
			idle(STEP);
			// ahead is how far the looper runs ahead of real time: after the first step, 20 ms of
			// looper time against 5 ms of real time gives a 15 ms sleep, while with real time
			// ahead it still sleeps 1 ms.
			long ahead = t + STEP - (System.nanoTime() - start) / 1000000;
			try {
				Thread.sleep(Math.max(1, ahead));
			} catch (InterruptedException e) {
				// The interruption is rethrown unchecked, so the helpers need no throws clause.
				throw new RuntimeException(e);
			}
		}
		return true;
	}
}
