/*
 * Checks the web dialogs and the feedback link reached from the lobby, under Robolectric. Buttons
 * open a WebDialog whose loaded URL carries the user id, session token and channel. The page's
 * back key steps back through web history before the dialog itself closes. The feedback menu item
 * fills a remark map that is read back through FeedbackAgent. open clicks a button and waits for
 * the newest shown WebDialog once WebModule has left the controller's fragments. pageKey calls the
 * web view's key listener by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.waitFor;

import android.view.KeyEvent;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.umeng.fb.FeedbackAgent;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	OGWorld world;

	@Before
	public void signedIn() throws Exception {
		world = Harness.lobby();
	}

	/** The web dialog that the button opens (the latest shown). */
	WebDialog open(int button) {
		world.findViewById(button).performClick();
		// The second argument bounds the wait. The condition also requires WebModule to be gone
		// from the fragment list, not just the dialog to be showing.
		waitFor(() -> dialog() != null && dialog().isShowing() && !world.controller.fragments.contains(WebModule.getInstance()), 1000);
		return dialog();
	}

	static WebDialog dialog() {
		WebDialog last = null;
		// ShadowDialog lists dialogs in the order they were shown, so the last WebDialog seen is
		// the newest; other dialog types are skipped, and null comes back if none was shown.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			last = d instanceof WebDialog ? (WebDialog) d : last;
		}
		return last;
	}

	@Test
	public void theActivityButtonOpensTheDialogOnTheStandInsPage() throws Exception {
		WebDialog dialog = open(R.id.lobby_activity);
		assertTrue(dialog.isShowing());
		String url = shadowOf(dialog.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(UrlConfig.get("web_base") + "activity?uid=" + UserInfo2.getUserId() + "&token="
				+ UserInfo2.getSessionToken() + "&cid=" + AppUtils.getChannelId()));
		// Fetches the page over java.net.URL, so something must answer at that address during the
		// test; the page is expected to name the user id.
		String page = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
		assertTrue(page, page.contains("用户 " + UserInfo2.getUserId()));
		assertFalse(world.controller.fragments.contains(WebModule.getInstance()));
		// The gift's activity page (1114203) takes the same form.
		dialog.dismiss();
		// The first dialog is dismissed before the gift button is clicked. open then returns the
		// gift's dialog, which is last in the shown list.
		url = shadowOf(open(R.id.lobby_gift).webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(UrlConfig.get("web_base") + "activity?uid=" + UserInfo2.getUserId() + "&token="));
		assertTrue(url, url.endsWith("&vid=" + AppUtils.getVersionId() + "&i=1&actId=22"));
	}

	/**
	 * A key the focused page leaves goes to the page view's key listener. The stand-in web view hands keys
	 * to no page, so the listener is reached as View.dispatchKeyEvent reaches it.
	 */
	static boolean pageKey(View page, KeyEvent key) throws Exception {
		// mListenerInfo and its mOnKeyListener are private framework fields, so setAccessible is
		// needed before they can be read.
		Field info = View.class.getDeclaredField("mListenerInfo");
		info.setAccessible(true);
		Object listeners = info.get(page);
		Field listener = listeners.getClass().getDeclaredField("mOnKeyListener");
		listener.setAccessible(true);
		// Passes the event's own key code, the same arguments the view's key dispatch would hand
		// the listener.
		return ((View.OnKeyListener) listener.get(listeners)).onKey(page, key.getKeyCode(), key);
	}

	@Test
	public void backGoesBackInHistoryThenCloses() throws Exception {
		WebDialog dialog = open(R.id.lobby_activity);
		ShadowWebView page = shadowOf(dialog.webView);
		String first = page.getLastLoadedUrl();
		String link = UrlConfig.get("web_base") + "activity?uid=" + UserInfo2.getUserId() + "&actId=22";
		// Pushing both first and link gives one back step an earlier entry to return to.
		page.pushEntryToHistory(first);
		// true means the client took the link itself; the next assert checks that it loaded the
		// link into the view.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(dialog.webView, link));
		assertEquals(link, page.getLastLoadedUrl());
		page.pushEntryToHistory(link);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back goes from link to first and is consumed (true); the second finds no
		// earlier entry and returns false, leaving the key to the dialog.
		assertTrue(pageKey(dialog.webView, down));
		assertEquals(first, dialog.webView.getUrl());
		assertFalse(pageKey(dialog.webView, down));
		// A Dialog tracks the back key on down and calls onBackPressed on up, so both events are
		// needed to close it.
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
		// FeedbackAgent keeps the user info in a static field, so a new agent reads what the app
		// stored earlier.
		Map<String, String> remark = new FeedbackAgent(world).getUserInfo().getRemark();
		assertEquals(UserInfo2.getAccountName(), remark.get("username"));
		assertEquals(UserInfo2.getNickName(), remark.get("nickname"));
		// Balances are compared as String.valueOf text, because the remark map holds strings.
		assertEquals(String.valueOf(UserInfo2.getBeanBalance()), remark.get("bean"));
		assertEquals(String.valueOf(UserInfo2.getCoinBalance()), remark.get("coin"));
		// The four channel and id fields are joined with commas, so one assert checks them all.
		assertEquals("msddz,og,10001,MSDDZ", remark.get("game_channel") + "," + remark.get("sdk_channel") + ","
				+ remark.get("app_id") + "," + remark.get("game_id"));
	}
}
