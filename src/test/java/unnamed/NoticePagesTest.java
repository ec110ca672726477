/*
 * Tests the pages opened from the lobby: the notice list with its unread badge, a failed notice
 * request, the help page of the chosen mode, and the back key closing each page. Each test starts
 * signed in through Harness.lobby(), and menu pages are reached through the menu helper, which
 * opens the menu, clicks an item and waits for the task page to close.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.boxText;
import static unnamed.Harness.waitFor;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticePagesTest {
	OGWorld world;

	@Before
	public void signedIn() throws Exception {
		world = Harness.lobby();
		assertTrue(UserInfo2.isLoggedIn());
	}

	/**
	 * Gives null while the page root is absent, so it can be polled inside waitFor without
	 * throwing.
	 */
	ListView list(int rootId) {
		return world.findViewById(rootId) == null ? null : (ListView) world.findViewById(rootId).findViewById(R.id.notice_list);
	}

	String badge() {
		return ((TextView) world.findViewById(R.id.lobby_notice_badge)).getText().toString();
	}

	void menu(int item) {
		world.findViewById(R.id.lobby_menu).performClick();
		waitFor(() -> world.findViewById(item) != null, 500);
		world.findViewById(item).performClick();
		waitFor(() -> world.findViewById(R.id.id_task_page) == null, 1000);
	}

	@Test
	public void theNoticeListShowsTheNoticesAndOpeningOneLowersTheBadge() {
		// The badge starts at "2", one per unread notice; opening the first notice lowers it to
		// "1".
		waitFor(() -> "2".equals(badge()), 3000);
		assertEquals("2", badge());
		world.findViewById(R.id.lobby_notice).performClick();
		waitFor(() -> list(R.id.id_bag_page) != null, 3000);
		ListView list = list(R.id.id_bag_page);
		assertEquals(2, list.getCount());
		assertEquals("新手礼包", list.getItemAtPosition(0));
		assertEquals("欢迎", list.getItemAtPosition(1));
		// Clicks position 0 with no view and id 0.
		list.performItemClick(null, 0, 0);
		waitFor(() -> "1".equals(badge()), 3000);
		assertEquals("新注册用户每天可领取三次免费金币。",
				((TextView) world.findViewById(R.id.id_bag_page).findViewById(R.id.notice_content)).getText().toString());
		assertEquals("1", badge());
	}

	@Test
	public void aFailedNoticeRequestShowsItsMessage() {
		String url = ApiUrls.noticeUrl;
		// The URL is a static, so a changed path makes the request fail for this test only;
		// finally restores it even if the wait throws.
		ApiUrls.noticeUrl = url.replace("notice?", "gone?");
		try {
			world.findViewById(R.id.lobby_notice).performClick();
			waitFor(() -> "加载数据失败".equals(boxText(world)), 3000);
		} finally {
			ApiUrls.noticeUrl = url;
		}
		assertEquals("加载数据失败", boxText(world));
		assertNull(world.findViewById(R.id.id_bag_page));
	}

	@Test
	public void theHelpPageLoadsTheRulesOfTheChosenMode() throws Exception {
		world.findViewById(R.id.lobby_choose_laizi).performClick();
		menu(R.id.menuItem8);
		waitFor(() -> world.findViewById(R.id.info_page) != null, 1000);
		WebView web = (WebView) world.findViewById(R.id.help_web);
		// The Robolectric shadow reports the last URL loaded, and the asset itself is read to
		// check it holds the laizi rules.
		assertEquals("file:///android_asset/html/newhelp_rule_laizi.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(new String(world.getAssets().open("html/newhelp_rule_laizi.html").readAllBytes(), "UTF-8").contains("癞子"));
	}

	@Test
	public void theBackKeyClosesEachPage() {
		// Pairs of opener id and page root id; notice and mail are lobby buttons, the other two
		// are menu items.
		int[][] pages = { { R.id.lobby_notice, R.id.id_bag_page }, { R.id.lobby_mail, R.id.id_notice_page },
				{ R.id.menuItem8, R.id.info_page }, { R.id.menuItem9, R.id.chat_page } };
		for (int[] page : pages) {
			if (page[0] == R.id.lobby_notice || page[0] == R.id.lobby_mail) {
				world.findViewById(page[0]).performClick();
			} else {
				menu(page[0]);
			}
			waitFor(() -> world.findViewById(page[1]) != null, 3000);
			assertTrue(world.findViewById(page[1]) != null);
			if (page[1] == R.id.id_notice_page) {
				assertEquals("系统邮件", list(page[1]).getItemAtPosition(0));
			}
			Harness.back(world);
			assertNull(world.findViewById(page[1]));
			// After every close the controller reports the same page number 4.
			assertTrue(HallController.getInstance().isCurrentPage(4));
		}
		// Closing the chat page also removes ChatManager from the world's fragments.
		assertFalse(world.controller.fragments.contains(ChatManager.getInstance()));
	}
}
