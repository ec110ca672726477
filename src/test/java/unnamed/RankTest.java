/*
 * Checks the rank page: the list's order and positions, the player's own line in the title and
 * subtitle, the failure box when the answer carries no list, and opening a player's profile from a
 * row. openRank starts the rank manager and waits until the list has an adapter. richest gives an
 * account more beans than any other, so that account ranks first. The teardown finishes both the
 * rank and profile managers, since a row click starts the profile.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.boxText;
import static unnamed.Harness.idle;
import static unnamed.Harness.signIn;
import static unnamed.Harness.waitFor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
	OGWorld world;

	@Before
	public void startWorld() throws Exception {
		world = Harness.lobby();
	}

	@After
	public void closePages() {
		RankManager.getInstance().finish();
		ProfileManager.getInstance().finish();
	}

	ListView openRank() {
		RankManager.getInstance().start();
		// The list view appears before its data, so the poll also waits for a non-null adapter.
		waitFor(() -> world.findViewById(R.id.rank_list) != null
				&& ((ListView) world.findViewById(R.id.rank_list)).getAdapter() != null, 5000);
		return (ListView) world.findViewById(R.id.rank_list);
	}

	/** More beans than any account has. */
	static long richest() {
		long max = 0;
		for (stubs.Account a : stubs.Account.all()) {
			max = Math.max(max, a.beans);
		}
		return max + 1;
	}

	static String text(OGWorld world, int id) {
		return ((TextView) world.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsThePlayersInOrderWithTheOwnRank() {
		String account = signIn(world, 100);
		for (int i = 0; i < 10; i++) {
			stubs.Account.get("rank" + i);
		}
		// The chained assignment sets the stub account's beans and keeps the same value for the
		// title check.
		long top = stubs.Account.get(account).beans = richest();
		ListView list = openRank();
		// The list holds the stub accounts, capped at 100 rows.
		assertEquals(Math.min(100, stubs.Account.all().size()), list.getCount());
		for (int i = 1; i < list.getCount(); i++) {
			RankEntry prev = (RankEntry) list.getAdapter().getItem(i - 1), entry = (RankEntry) list.getAdapter().getItem(i);
			// userJd is parsed as a long, so bean counts must not increase down the list. orderId
			// is one-based: row i has order i + 1.
			assertTrue(Long.parseLong(prev.userJd) >= Long.parseLong(entry.userJd));
			assertEquals(i + 1, entry.orderId);
		}
		RankEntry first = (RankEntry) list.getAdapter().getItem(0);
		assertEquals(UserInfo2.getUserId(), first.userId);
		assertEquals("我的金豆：" + top, text(world, R.id.rank_title));
		assertTrue(text(world, R.id.rank_subtitle).startsWith("我的排名：第1名　更新时间："));
		// getView(9, null, list) builds the tenth row with no recycled view. Its badge background
		// must be a BitmapDrawable, or the cast fails.
		View row = list.getAdapter().getView(9, null, list);
		assertEquals(48, ((BitmapDrawable) row.findViewById(R.id.rank_row_badge).getBackground()).getBitmap().getWidth());
	}

	@Test
	public void answerWithoutListShowsTheFailureAndClosesTheLoading() {
		// Pointing the rank URL at the notice URL gives an answer with no list in it.
		ApiUrls.rankListUrl = ApiUrls.noticeUrl;
		// The overlay's child count is taken before the start, so the failure box can be found as
		// the new child.
		int boxes = world.overlayLayer.getChildCount();
		RankManager.getInstance().start();
		waitFor(() -> world.overlayLayer.getChildCount() > boxes, 2000);
		assertEquals("数据加载失败", boxText(world));
		idle(9000);
		// After 9000 ms the overlay still has exactly one more child than before, the failure box,
		// so no loading box is left on it.
		assertEquals(boxes + 1, world.overlayLayer.getChildCount());
	}

	@Test
	public void rowOpensThatPlayersProfile() {
		// The first sign-in becomes the richest account and the row's target. The second sign-in
		// is the viewer, and its id is read in between.
		String other = signIn(world, 100);
		String otherId = UserInfo2.getUserId();
		stubs.Account.get(other).beans = richest();
		signIn(world, 100);
		ListView list = openRank();
		// performItemClick is given getChildAt(0), so the rows must be laid out first.
		waitFor(() -> list.getChildCount() > 0, 1000);
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitFor(() -> GamePlayerInfo.player != null && other.equals(GamePlayerInfo.player.nickName)
				&& world.findViewById(R.id.profile_info) != null && text(world, R.id.profile_info).contains("昵称：" + other), 3000);
		assertTrue(world.controller.fragments.contains(ProfileManager.getInstance()));
		assertEquals(otherId, ((RankEntry) list.getAdapter().getItem(0)).userId);
		assertTrue(text(world, R.id.profile_info).contains("昵称：" + other));
	}
}
