package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.LoginTest.waitFor;

import android.view.KeyEvent;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.umeng.fb.FeedbackAgent;

import java.net.URL;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	OGWorld world;

	@Before
	public void signedIn() throws Exception {
		AppUtils.reset();
		new LoginTest().freshProcess();
		world = LoginTest.start();
		waitFor(() -> LoginTest.inLobby(world) && world.findViewById(R.id.lobby_chooser).isShown(), 5000);
	}

	WebDialog openActivity() {
		world.findViewById(R.id.lobby_activity).performClick();
		waitFor(() -> dialog() != null, 1000);
		return dialog();
	}

	static WebDialog dialog() {
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof WebDialog) {
				return (WebDialog) d;
			}
		}
		return null;
	}

	@Test
	public void theActivityButtonOpensTheDialogOnTheStandInsPage() throws Exception {
		WebDialog dialog = openActivity();
		assertTrue(dialog.isShowing());
		String url = shadowOf(dialog.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(UrlConfig.get("web_base") + "activity?uid=" + UserInfo2.getUserId() + "&token="
				+ UserInfo2.getSessionToken() + "&cid=" + AppUtils.getChannelId()));
		String page = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
		assertTrue(page, page.contains("用户 " + UserInfo2.getUserId()));
		waitFor(() -> !world.controller.fragments.contains(MainModule.getInstance()), 500);
		assertFalse(world.controller.fragments.contains(MainModule.getInstance()));
	}

	@Test
	public void backGoesBackInHistoryThenCloses() {
		WebDialog dialog = openActivity();
		String first = shadowOf(dialog.webView).getLastLoadedUrl();
		String link = UrlConfig.get("web_base") + "activity?uid=" + UserInfo2.getUserId() + "&actId=22";
		assertTrue(shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, link));
		assertEquals(link, dialog.webView.getUrl());
		// The focused page gets the key first (the stand-in web view has no size, so it cannot take the focus).
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(dialog.webView.dispatchKeyEvent(down));
		assertEquals(first, dialog.webView.getUrl());
		assertFalse(dialog.webView.dispatchKeyEvent(down));
		dialog.dispatchKeyEvent(down);
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void feedbackHandsTheRemarkMapToTheAgent() {
		world.findViewById(R.id.lobby_menu).performClick();
		waitFor(() -> world.findViewById(R.id.menuItem7) != null, 500);
		world.findViewById(R.id.menuItem7).performClick();
		waitFor(() -> world.findViewById(R.id.id_task_page) == null, 1000);
		Map<String, String> remark = new FeedbackAgent(world).getUserInfo().getRemark();
		assertEquals(UserInfo2.getAccountName(), remark.get("username"));
		assertEquals(UserInfo2.getNickName(), remark.get("nickname"));
		assertEquals(String.valueOf(UserInfo2.getBeanBalance()), remark.get("bean"));
		assertEquals(String.valueOf(UserInfo2.getCoinBalance()), remark.get("coin"));
		assertEquals("msddz,og,10001,MSDDZ", remark.get("game_channel") + "," + remark.get("sdk_channel") + ","
				+ remark.get("app_id") + "," + remark.get("game_id"));
	}
}
