/*
 * Tests the way from process start into the lobby: a typed sign-in, the stored-account table,
 * automatic sign-in at the next start, a refusal on the page, a refused sign-in event, and the
 * maintenance notice. Each test begins with Harness.freshProcess(), and the @After clears
 * stubs.Notices.maintenance so a notice set by one test cannot block the next. Stored accounts are
 * read straight from "login_user_table" through TableManager with USER_COLUMNS, whose order fixes
 * each column's index in a returned row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.boxText;
import static unnamed.Harness.inLobby;
import static unnamed.Harness.pass;
import static unnamed.Harness.press;
import static unnamed.Harness.quietStart;
import static unnamed.Harness.start;
import static unnamed.Harness.waitFor;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Index order of every stored row: 0 id, 1 account, 2 password, 5 autologin, 6 remeberpas; the
	 * spellings must match the table, which one test creates with this same array.
	 */
	static final String[] USER_COLUMNS = { "id", "account", "password", "ischanpas", "headurl", "autologin",
			"remeberpas", "isvisiablepas", "acmentnum" };
	OGWorld world;

	@Before
	public void freshProcess() throws Exception {
		Harness.freshProcess();
	}

	@After
	public void noMaintenance() {
		// Static state outlives a test, so a leftover notice would stop every later start.
		stubs.Notices.maintenance = null;
	}

	/** The start page has settled: the notice count has come (enterHall ran). */
	void startWithoutAutoLogin() {
		world = quietStart();
		assertNotNull(world.findViewById(R.id.id_start_page));
	}

	/** The start page's switch-account button, pressed: the login page. */
	void openLoginPage() {
		// press is followed by a wait of up to 1000 ms, because the login page appears
		// asynchronously.
		press(world, R.id.switchAccountButton);
		waitFor(() -> world.findViewById(R.id.id_login_page) != null, 1000);
	}

	String text(int id) {
		return ((TextView) world.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the login page itself, so callers must be on the start page first. Both boxes are
	 * ticked, so a successful sign-in stores the account with autologin and remember set, which
	 * the first test reads back as "1,1".
	 */
	void typeAndSignIn(String account, String password) {
		openLoginPage();
		((EditText) world.findViewById(R.id.login_account)).setText(account);
		((EditText) world.findViewById(R.id.login_password)).setText(password);
		((CheckBox) world.findViewById(R.id.login_auto)).setChecked(true);
		((CheckBox) world.findViewById(R.id.login_remember)).setChecked(true);
		world.findViewById(R.id.login_button).performClick();
	}

	/**
	 * Gives null while no account is stored, as the first test asserts before it signs in.
	 */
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
		// Each row is a String array in USER_COLUMNS order.
		String[] row = (String[]) rows.get(0);
		assertEquals(UserInfo2.getUserId(), row[0]);
		// Joins indices 1, 2, 5 and 6: the typed name, the password, then autologin and remember
		// both "1".
		assertEquals("zhangsan,123456,1,1", row[1] + "," + row[2] + "," + row[5] + "," + row[6]);
	}

	/** Back in the start page after quitting, the switch shows the account that the first sign-in stored. */
	@Test
	public void theSwitchShowsTheAccountStoredSinceTheLastSignIn() {
		startWithoutAutoLogin();
		typeAndSignIn("zhaoliu", "123456");
		waitFor(() -> inLobby(world), 5000);
		// Back opens the exit box; its right button quits to the start page, where a box naming
		// the account appears and is closed with the middle button before the login page is
		// opened.
		Harness.back(world);
		press(world, R.id.msgbox_ok_button_right);
		waitFor(() -> String.valueOf(boxText(world)).contains("zhaoliu"), 3000);
		press(world, R.id.msgbox_ok_middle_button);
		openLoginPage();
		assertEquals("zhaoliu/123456", text(R.id.login_account) + "/" + text(R.id.login_password));
	}

	@Test
	public void aSavedAccountSignsInByItselfAtTheNextStart() {
		// The table and row are written before start(), so the launch finds a stored account with
		// autologin "1" at index 5 and remember "1" at index 6.
		TableManager.createTable("login_user_table", USER_COLUMNS);
		TableManager.insertTableData("login_user_table", USER_COLUMNS,
				new String[] { "1", "lisi", "654321", "0", "", "1", "1", "0", "0" }, false);
		world = start();
		waitFor(() -> inLobby(world), 5000);
		assertTrue(inLobby(world));
		assertEquals("lisi", UserInfo2.getAccountName());
		assertEquals("lisi", ((TextView) world.findViewById(R.id.lobby_nick)).getText().toString());
		// Still one row: signing in with the stored account does not add a duplicate.
		assertEquals(1, savedAccounts().size());
	}

	@Test
	public void anEmptyPasswordIsRefusedOnThePage() {
		startWithoutAutoLogin();
		typeAndSignIn("wangwu", "");
		// Lets 1000 ms pass, so any late sign-in would have happened before the asserts.
		pass(1000);
		assertEquals(world.getString(R.string.passwordimit), ShadowToast.getTextOfLatestToast());
		assertNotNull(world.findViewById(R.id.id_login_page));
		assertFalse(UserInfo2.isLoggedIn());
	}

	@Test
	public void aRefusedSignInShowsTheFailureBox() {
		startWithoutAutoLogin();
		// The event carries an empty account name with a password; the test expects the failure
		// box and no signed-in user.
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
		// Title and body of the notice; the box is expected to show the body.
		stubs.Notices.maintenance = new String[] { "停服维护", "服务器今晚维护两小时" };
		world = start();
		waitFor(() -> "服务器今晚维护两小时".equals(boxText(world)), 5000);
		// A further 2000 ms shows that nothing follows the box: still no user, no stored account,
		// still the start page.
		pass(2000);
		assertEquals("服务器今晚维护两小时", boxText(world));
		assertFalse(UserInfo2.isLoggedIn());
		assertNull(savedAccounts());
		assertNotNull(world.findViewById(R.id.id_start_page));
	}
}
