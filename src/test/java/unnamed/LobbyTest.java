/*
 * Drives the lobby through real view clicks under Robolectric, then checks the views and the
 * shared statics the clicks leave behind. Each test starts from Harness.lobby(), with a signed-in
 * user, and walks one path: the room list of a chosen mode, entering a room, a room missing from
 * the schedule, the back-key chain, quitting to the start page, and the menu sign-in. Asynchronous
 * results are polled with waitFor and a millisecond limit before the matching assert, so a slow
 * path shows up as that assert failing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.boxText;
import static unnamed.Harness.waitFor;

import android.view.View;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
	OGWorld world;

	/** A first start: the new account is registered and the lobby shows the chooser. */
	@Before
	public void signedIn() throws Exception {
		world = Harness.lobby();
		assertTrue(UserInfo2.isLoggedIn());
	}

	/**
	 * Casts the view to TextView, so an id that is absent or is not a text view makes the test
	 * throw rather than fail an assert.
	 */
	String text(int id) {
		return ((TextView) world.findViewById(id)).getText().toString();
	}

	@Test
	public void theLobbyListsTheRoomsOfTheChosenMode() {
		world.findViewById(R.id.lobby_choose_happy).performClick();
		assertEquals(View.VISIBLE, world.findViewById(R.id.lobby_happy).getVisibility());
		assertEquals(View.GONE, world.findViewById(R.id.lobby_chooser).getVisibility());
		// Reads the "room_type" preferences in mode 0 with default 0, so the assert fails if the
		// click never wrote the key.
		assertEquals(1, world.getSharedPreferences("room_type", 0).getInt("roomtype", 0));
		assertEquals(2, GameConfig.networkType);
		// The last line must be one or more digits, so the player count may vary between runs
		// while the name and entry fee stay fixed.
		assertTrue(text(R.id.lobby_happy_room1).matches("新手场\n准入：0金币\n\\d+人在玩"));
		assertTrue(text(R.id.lobby_happy_room4).startsWith("高级场\n准入：100000金币"));
	}

	@Test
	public void aRoomButtonLeadsToASeatedTable() {
		world.findViewById(R.id.lobby_choose_happy).performClick();
		world.findViewById(R.id.lobby_happy_room1).performClick();
		// Entering a room is asynchronous; the game controller singleton joins the world's
		// fragments only once the table is ready, hence the 5000 ms wait.
		waitFor(() -> world.controller.fragments.contains(GameController.getInstance()), 5000);
		assertTrue(world.controller.fragments.contains(GameController.getInstance()));
		assertEquals(3, GameState.getInstance().getPlayers().size());
		assertEquals(2, GameConfig.mode);
		assertEquals(21, GameConfig.ruleType);
	}

	@Test
	public void aRoomTheListLacksShowsItsToast() {
		// Keeps the original list so the finally block can put the same object back for later
		// tests.
		List<ScheduleEntry> all = GameConfig.entries;
		try {
			// Removing from a copy leaves the original list untouched while this test runs with
			// the shortened schedule.
			GameConfig.entries = new ArrayList<ScheduleEntry>(all);
			GameConfig.entries.removeIf(e -> e.category == 3 && e.sortKey == 34);
			// Posted before the laizi mode is opened, so any list built on the click comes after
			// the post; the "未开放" label on room4 is what the test expects from that order.
			EventBus.getInstance().post(1114123);
			world.findViewById(R.id.lobby_choose_laizi).performClick();
			// Lets queued work run for 600 ms before the label is read.
			Harness.idle(600);
			assertEquals("未开放", text(R.id.lobby_laizi_room4));
			world.findViewById(R.id.lobby_laizi_room4).performClick();
			assertEquals("该房间尚未开放", ShadowToast.getTextOfLatestToast());
		} finally {
			GameConfig.entries = all;
		}
	}

	@Test
	public void theBackKeyWalksListChooserExitBox() {
		world.findViewById(R.id.lobby_choose_classic).performClick();
		assertEquals(View.VISIBLE, world.findViewById(R.id.lobby_classic).getVisibility());
		Harness.back(world);
		assertEquals(View.VISIBLE, world.findViewById(R.id.lobby_chooser).getVisibility());
		assertEquals(View.GONE, world.findViewById(R.id.lobby_classic).getVisibility());
		Harness.back(world);
		assertEquals(world.getString(R.string.hall_back_tip), boxText(world));
		// Overlay child count while the exit box is showing; a third back must not add another
		// view on top.
		int views = world.overlayLayer.getChildCount();
		Harness.back(world);
		assertEquals(views, world.overlayLayer.getChildCount());
	}

	@Test
	public void quittingTheLobbyGoesToTheStartPageWithTheStatistics() {
		Harness.back(world);
		// The box opened by the back key is the newest overlay child, so the last index is taken.
		View box = world.overlayLayer.getChildAt(world.overlayLayer.getChildCount() - 1);
		box.findViewById(R.id.msgbox_ok_button_right).performClick();
		waitFor(() -> world.findViewById(R.id.id_lobby_page) == null, 1000);
		assertNull(world.findViewById(R.id.id_lobby_page));
		assertNotNull(world.findViewById(R.id.id_start_page));
		assertTrue(HallController.getInstance().isCurrentPage(5));
		// The start page shows a box whose text includes the nickname, so the statistics belong to
		// the user who just quit.
		assertTrue(boxText(world).contains(UserInfo2.getNickName()));
	}

	@Test
	public void theMenuSignInAnswersWithAToast() {
		world.findViewById(R.id.lobby_menu).performClick();
		// Menu items exist only after the menu opens, so the click waits for menuItem6 to be
		// created.
		waitFor(() -> world.findViewById(R.id.menuItem6) != null, 500);
		world.findViewById(R.id.menuItem6).performClick();
		// String.valueOf turns a missing toast (null) into "null", so the poll keeps waiting
		// instead of throwing.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到成功"), 3000);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功！连续签到1天"));
		assertNull(world.findViewById(R.id.id_task_page));
		// Built from the stubs.Account record after the sign-in toast, so the expected coin label
		// already includes what the sign-in added.
		String coins = "金币 " + AppUtils.formatNumber(stubs.Account.get(UserInfo2.getAccountName()).coins);
		waitFor(() -> coins.equals(text(R.id.lobby_coin)), 3000);
		assertEquals(coins, text(R.id.lobby_coin));
	}
}
