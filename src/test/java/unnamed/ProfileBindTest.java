/*
 * Tests the profile page and phone binding. The account field holds the stubs.Account record of
 * the signed-in name, so a test can set coins and read back the nickname, phone and code the flow
 * wrote. sendCode runs the first half of binding, and confirm presses the positive button of the
 * newest AlertDialog, which is needed after each send or verify click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileBindTest {
	OGWorld world;
	stubs.Account account;

	@Before
	public void signedIn() throws Exception {
		world = Harness.lobby();
		account = stubs.Account.get(UserInfo2.getAccountName());
	}

	String text(int id) {
		return ((TextView) world.findViewById(id)).getText().toString();
	}

	void type(int id, String s) {
		((EditText) world.findViewById(id)).setText(s);
	}

	void confirm() {
		// Takes the newest alert dialog, so it must only follow a click that opens one.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	void openProfile() {
		world.findViewById(R.id.lobby_head).performClick();
		waitFor(() -> world.findViewById(R.id.profile_info) != null, 3000);
	}

	String sendCode() {
		// "139" plus the first 8 digits of nanoTime gives 11 digits, so each run sends to a
		// different number.
		String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		world.findViewById(R.id.lobby_bind).performClick();
		waitFor(() -> world.findViewById(R.id.id_phone_binding) != null, 1000);
		type(R.id.etPhoneNum, phone);
		world.findViewById(R.id.btnSend).performClick();
		confirm();
		waitFor(() -> text(R.id.tvErrorMsg).startsWith("验证码下发中"), 3000);
		assertTrue(text(R.id.tvErrorMsg).startsWith("验证码下发中，剩余"));
		return phone;
	}

	@Test
	public void theOwnProfileShowsTheStandInsValues() {
		// 3 wins and 1 loss give 4 games and a 3/4 = 75% win rate, as the next asserts expect.
		account.coins = 12345;
		account.wins = 3;
		account.losses = 1;
		openProfile();
		waitFor(() -> text(R.id.profile_info).contains("12345"), 3000);
		String info = text(R.id.profile_info);
		assertTrue(info, info.contains("昵称：" + account.nickName + "\n金币：12345\n金豆：" + account.beans));
		assertTrue(info, info.contains("胜率：75%\n总局数：4\n战绩：3胜 1负"));
		assertEquals(View.VISIBLE, world.findViewById(R.id.profile_save).getVisibility());
	}

	@Test
	public void aNicknameChangeReachesTheLobbyAndAnEmptyOneIsRefused() {
		openProfile();
		// A single space is refused like an empty name.
		type(R.id.profile_nick_edit, " ");
		world.findViewById(R.id.profile_save).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		type(R.id.profile_nick_edit, "小明");
		world.findViewById(R.id.profile_save).performClick();
		waitFor(() -> "小明".equals(text(R.id.lobby_nick)), 3000);
		assertEquals("小明", text(R.id.lobby_nick));
		assertEquals("小明", account.nickName);
		assertTrue(text(R.id.profile_info).startsWith("昵称：小明"));
	}

	@Test
	public void aTenDigitNumberIsRefusedWithoutARequestAndBackClosesThePage() {
		world.findViewById(R.id.lobby_bind).performClick();
		waitFor(() -> world.findViewById(R.id.id_phone_binding) != null, 1000);
		// Ten digits are refused on the page before any request: the newest dialog is the same
		// object as before the click.
		type(R.id.etPhoneNum, "1390000000");
		android.app.Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		world.findViewById(R.id.btnSend).performClick();
		assertEquals("手机号码不能小于11位", text(R.id.tvErrorMsg));
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		Harness.back(world);
		waitFor(() -> world.findViewById(R.id.id_phone_binding) == null, 1000);
		assertNull(world.findViewById(R.id.id_phone_binding));
		// pendingPhone stays empty, so nothing reached the account.
		assertEquals("", account.pendingPhone);
	}

	@Test
	public void aBindAndVerifyRunToTheBoundState() throws Exception {
		String phone = sendCode();
		// Types the code the flow stored on the account record.
		type(R.id.etCode, account.code);
		world.findViewById(R.id.btnVerify).performClick();
		confirm();
		waitFor(() -> world.findViewById(R.id.id_phone_binding) == null, 3000);
		assertNull(world.findViewById(R.id.id_phone_binding));
		assertEquals(phone, account.phone);
		assertTrue(UserInfo2.phoneBound);
		assertEquals(View.GONE, world.findViewById(R.id.lobby_bind).getVisibility());
		// the next start of the bound account signs it in by itself: no bind button
		Harness.freshProcess();
		world = Harness.start();
		waitFor(() -> Harness.inLobby(world) && account.userId.equals(UserInfo2.getUserId()));
		waitFor(() -> world.findViewById(R.id.lobby_bind).getVisibility() == View.GONE, 1000);
		// another account signed in over the lobby: its bar, the button, the loading closed
		Harness.signIn(world, 777);
		waitFor(() -> "金豆 777".equals(text(R.id.lobby_bean)) && !ShadowDialog.getLatestDialog().isShowing()
				&& world.findViewById(R.id.lobby_bind).getVisibility() == View.VISIBLE, 3000);
		assertEquals(UserInfo2.getNickName(), text(R.id.lobby_nick));
	}

	@Test
	public void aWrongCodeFails() {
		sendCode();
		// Picks whichever six-digit code differs from the stored one, so the verify is sure to
		// fail.
		type(R.id.etCode, account.code.equals("111111") ? "222222" : "111111");
		world.findViewById(R.id.btnVerify).performClick();
		confirm();
		waitFor(() -> "验证失败".equals(text(R.id.tvSuccess)), 3000);
		assertEquals("验证失败", text(R.id.tvSuccess));
		assertEquals("", account.phone);
	}
}
