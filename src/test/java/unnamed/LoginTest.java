package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static final String[] USER_COLUMNS = { "id", "account", "password", "ischanpas", "headurl", "autologin",
			"remeberpas", "isvisiablepas", "acmentnum" };
	OGWorld world;

	/** A new process: nobody signed in, a new hall and a new database, which the test may fill first. */
	@Before
	public void freshProcess() throws Exception {
		for (Field f : new Field[] { TableManager.class.getDeclaredField("dbHelper"),
				HallController.class.getDeclaredField("instance") }) {
			f.setAccessible(true);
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

	@After
	public void noMaintenance() {
		stubs.Notices.maintenance = null;
	}

	static OGWorld start() {
		OGWorld world = Robolectric.buildActivity(OGWorld.class).setup().get();
		waitFor(() -> false, 300);
		return world;
	}

	static void autoLoginOff() {
		TableManager.createTable("setting_table", UserInfo2.Settings.COLUMNS);
		TableManager.insertTableData("setting_table", UserInfo2.Settings.COLUMNS,
				new String[] { "1", "true", "false", "true", "false", "50", "50" }, false);
	}

	static void waitFor(BooleanSupplier done, long ms) {
		for (long t = 0; t < ms && !done.getAsBoolean(); t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static boolean inLobby(OGWorld world) {
		return world.findViewById(R.id.id_lobby_page) != null && world.findViewById(R.id.id_start_page) == null;
	}

	static String boxText(OGWorld world) {
		View box = world.overlayLayer.getChildAt(world.overlayLayer.getChildCount() - 1);
		return box == null ? null : ((TextView) box.findViewById(R.id.msgbox_message)).getText().toString();
	}

	/** The start page has settled: the notice count has come (enterHall ran). */
	void startWithoutAutoLogin() {
		autoLoginOff();
		world = start();
		waitFor(() -> UserInfo2.noticeCount > 0, 5000);
		assertNotNull(world.findViewById(R.id.id_start_page));
	}

	void typeAndSignIn(String account, String password) {
		EventBus.getInstance().post(1114187);
		waitFor(() -> world.findViewById(R.id.id_login_page) != null, 1000);
		((EditText) world.findViewById(R.id.login_account)).setText(account);
		((EditText) world.findViewById(R.id.login_password)).setText(password);
		((CheckBox) world.findViewById(R.id.login_auto)).setChecked(true);
		((CheckBox) world.findViewById(R.id.login_remember)).setChecked(true);
		world.findViewById(R.id.login_button).performClick();
	}

	static List savedAccounts() {
		return TableManager.queryTableData("login_user_table", USER_COLUMNS, null, null);
	}

	@Test
	public void firstSignInWithATypedAccountReachesTheLobbyAndStoresIt() {
		startWithoutAutoLogin();
		assertNull(savedAccounts());
		typeAndSignIn("zhangsan", "123456");
		waitFor(() -> inLobby(world), 5000);
		assertTrue(inLobby(world));
		assertNull(world.findViewById(R.id.id_login_page));
		assertEquals("zhangsan", UserInfo2.getAccountName());
		assertEquals("zhangsan", ((TextView) world.findViewById(R.id.lobby_nick)).getText().toString());
		List rows = savedAccounts();
		assertEquals(1, rows.size());
		String[] row = (String[]) rows.get(0);
		assertEquals(UserInfo2.getUserId(), row[0]);
		assertEquals("zhangsan,123456,1,1", row[1] + "," + row[2] + "," + row[5] + "," + row[6]);
	}

	@Test
	public void aSavedAccountSignsInByItselfAtTheNextStart() {
		TableManager.createTable("login_user_table", USER_COLUMNS);
		TableManager.insertTableData("login_user_table", USER_COLUMNS,
				new String[] { "1", "lisi", "654321", "0", "", "1", "1", "0", "0" }, false);
		world = start();
		waitFor(() -> inLobby(world), 5000);
		assertTrue(inLobby(world));
		assertEquals("lisi", UserInfo2.getAccountName());
		assertEquals("lisi", ((TextView) world.findViewById(R.id.lobby_nick)).getText().toString());
		assertEquals(1, savedAccounts().size());
	}

	@Test
	public void anEmptyPasswordIsRefusedOnThePage() {
		startWithoutAutoLogin();
		typeAndSignIn("wangwu", "");
		waitFor(() -> false, 1000);
		assertEquals(world.getString(R.string.passwordimit), ShadowToast.getTextOfLatestToast());
		assertNotNull(world.findViewById(R.id.id_login_page));
		assertFalse(UserInfo2.isLoggedIn());
	}

	@Test
	public void aRefusedSignInShowsTheFailureBox() {
		startWithoutAutoLogin();
		Bundle account = new Bundle();
		account.putString("account", "");
		account.putString("password", "123456");
		Message2 msg = new Message2(1114172);
		msg.setBundle(account);
		EventBus.getInstance().post(msg);
		waitFor(() -> "登录失败".equals(boxText(world)), 3000);
		assertEquals("登录失败", boxText(world));
		assertNotNull(world.findViewById(R.id.id_login_page));
		assertFalse(UserInfo2.isLoggedIn());
	}

	@Test
	public void theMaintenanceNoticeStopsTheWayIn() {
		stubs.Notices.maintenance = new String[] { "停服维护", "服务器今晚维护两小时" };
		world = start();
		waitFor(() -> "服务器今晚维护两小时".equals(boxText(world)), 5000);
		waitFor(() -> false, 2000);
		assertEquals("服务器今晚维护两小时", boxText(world));
		assertFalse(UserInfo2.isLoggedIn());
		assertNull(savedAccounts());
		assertNotNull(world.findViewById(R.id.id_start_page));
	}
}
