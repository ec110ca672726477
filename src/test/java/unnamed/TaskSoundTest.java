/*
 * Exercises lobby screens and the sound setting in a Robolectric world built by Harness.lobby. The
 * tests cover the task room list with its tabs and progress rows, the countdown popup and how it
 * ends, the info panel's jump to the wireless settings, and background music following the sound
 * setting. Helpers find views on the activity by id and render list rows through the adapter, so
 * any row index can be read. Timing is driven by Harness.idle and waitFor rather than by real
 * sleeps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Harness.idle;
import static unnamed.Harness.waitFor;

import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskSoundTest {
	private OGWorld world;

	@Before
	public void startWorld() throws Exception {
		world = Harness.lobby();
	}

	/** Robolectric's ViewFlipper does not animate, so the test runs the flip to its end. */
	private static void endAnimation(ViewFlipper flipper) {
		// Sampling the in-animation at time 0 starts it, and sampling at 100000 ms ends it for any
		// duration shorter than that, so its end listener runs. idle then lets posted work finish.
		Animation a = flipper.getInAnimation();
		a.getTransformation(0, new Transformation());
		a.getTransformation(100000, new Transformation());
		idle(100);
	}

	private ListView rooms() {
		return (ListView) world.findViewById(R.id.list_dialog_room_list_rooms);
	}

	/**
	 * Joins the progress and status texts of a row with one space, so a single startsWith can
	 * check both, as in "10/10 已完成".
	 */
	private String progress(int row) {
		ListView list = rooms();
		// Passing null as the convert view makes the adapter build a new row view each time.
		View v = list.getAdapter().getView(row, null, list);
		return ((TextView) v.findViewById(R.id.txt_dialog_room_progress)).getText() + " "
				+ ((TextView) v.findViewById(R.id.txt_dialog_room_stat)).getText();
	}

	@Test
	public void taskListShowsEachTabsCounts() {
		// A name unique to this run gives a new record in the Account map, so games recorded by
		// other tests do not add to these counts.
		String name = "hk" + System.nanoTime();
		// Rooms 11, 21 and 31 get 3, 5 and 10 games, which the asserts below read back as 3/10,
		// 5/10 and 10/10 on the first rows of the tabs.
		stubs.Account.get(name).roomGames.put(11, 3); // classic
		stubs.Account.get(name).roomGames.put(21, 5); // happy
		stubs.Account.get(name).roomGames.put(31, 10); // laizi
		UserInfo2.user.accountName = name;
		UserInfo2.userId = "1" + name.hashCode();
		HallController.getInstance().requestRoomList();
		// A new Account's nickname defaults to its name, so this wait ends once the room list
		// request has filled the user.
		waitFor(() -> name.equals(UserInfo2.user.nickName));
		// a fifth happy room past the four named levels
		TaskData fifth = new TaskData();
		// Level 25 is the extra row read at index 4 on the happy tab below; it is removed again
		// before the classic tab is checked.
		fifth.roomLevel = 25;
		fifth.gameType = 1;
		fifth.gameTotal = 10;
		GameConfig.cache.put(25, fifth);
		TaskLoadingState.getInstance().start();
		// The list, its adapter and its first row may appear at different times, so each is
		// checked before progress is read.
		waitFor(() -> rooms() != null && rooms().getAdapter() != null && rooms().getAdapter().getCount() > 0
				&& progress(0).startsWith("10/10"));
		ListView list = rooms();
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(progress(0), progress(0).startsWith("10/10 已完成"));
		world.findViewById(R.id.tab_dialog_room_list_happy_header).performClick();
		// The assert follows the click with no idle, so the tab switch is expected to take effect
		// synchronously.
		assertTrue(progress(0), progress(0).startsWith("5/10 进行中"));
		View last = list.getAdapter().getView(4, null, list);
		assertEquals("高级房游戏对局10局", ((TextView) last.findViewById(R.id.txt_dialog_room_name)).getText().toString());
		GameConfig.cache.remove(25);
		world.findViewById(R.id.tab_dialog_room_list_class_header).performClick();
		assertTrue(progress(0), progress(0).startsWith("3/10 进行中"));
		assertTrue(progress(1), progress(1).startsWith("0/10"));
		// a failed reload keeps the chosen tab
		EventBus.getInstance().post(703);
		idle(200);
		// After the post, the first row still reads 3/10, the count of the classic tab chosen
		// above.
		assertTrue(progress(0), progress(0).startsWith("3/10"));
		world.findViewById(R.id.btn_dialog_room_list_return).performClick();
		idle(200);
		assertFalse(world.controller.fragments.contains(TaskLoadingState.getInstance()));
	}

	@Test
	public void taskPopupShowsGamesAndFinishesAfterItsTime() {
		// The popup text is expected to show bidMode 4 as the games done and stakeLevel 6 as the
		// games still needed.
		GameState.getInstance().bidMode = 4;
		GameState.getInstance().stakeLevel = 6;
		CountdownState.getInstance().start();
		idle(100);
		TextView text = (TextView) world.findViewById(R.id.txt_dialog_discon_3);
		assertEquals("本轮已完成4局，再完成6局即可开启宝箱", text.getText().toString());
		ViewFlipper flipper = (ViewFlipper) world.findViewById(R.id.filpper_dialog_count_down);
		endAnimation(flipper);
		// After the first flip ends, the popup is expected to stay open through 1500 ms, and to
		// close only after a further 700 ms and a second flip.
		idle(1500);
		assertTrue(world.controller.fragments.contains(CountdownState.getInstance()));
		idle(700);
		endAnimation(flipper);
		assertFalse(world.controller.fragments.contains(CountdownState.getInstance()));
		assertEquals(-1, AppUtils.findViewIndex(R.id.rlay_dialog_count_down));
	}

	@Test
	public void backClosesTheTaskPopup() {
		CountdownState.getInstance().start();
		idle(100);
		Harness.back(world);
		assertFalse(world.controller.fragments.contains(CountdownState.getInstance()));
	}

	@Test
	public void infoPanelOpensTheWirelessSettingsOnceAndCloses() {
		world.findViewById(R.id.lobby_settings).performClick();
		idle(200);
		assertEquals("网络设置 版本：1.0", ((TextView) world.findViewById(R.id.menu_info)).getText() + " "
				+ ((TextView) world.findViewById(R.id.ver_text)).getText());
		Harness.back(world);
		assertNull(Harness.boxText(world));
		world.findViewById(R.id.rl_credit_details).performClick();
		idle(200);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(world).getNextStartedActivity().getAction());
		// getNextStartedActivity removes the intent it returns, so null on the second call shows
		// the settings were started only once.
		assertNull(shadowOf(world).getNextStartedActivity());
		world.findViewById(R.id.iv_close).performClick();
		assertEquals(-1, AppUtils.findViewIndex(R.id.rl_credit_details));
	}

	private static void setSound(String on) {
		// Writes the flag to row id 1 of setting_table. init runs after the write, so settings
		// read later see the new value.
		TableManager.updateTableData("setting_table", new String[] { "sound_enabled" }, new String[] { on },
				new String[] { "id" }, new String[] { "1" });
		UserInfo2.settings.init();
	}

	@Test
	public void musicStopsAndStartsWithTheSetting() {
		// Runs first so that backgroundMusic is set before it is read on the next line.
		SoundManager.loadMusic();
		MusicTrack music = SoundManager.backgroundMusic;
		setSound("false");
		EventBus.getInstance().post(1114198);
		// With sound off, this event leaves the music stopped; the same event starts it once sound
		// is on, so the setting decides the outcome.
		EventBus.getInstance().post(1114153);
		idle(100);
		assertFalse(music.isPlaying());
		setSound("true");
		EventBus.getInstance().post(1114153);
		idle(100);
		assertTrue(music.isPlaying());
		// 1114119 and 1114198 are expected to stop the music, and 1114197 to start it again.
		EventBus.getInstance().post(1114119);
		idle(100);
		assertFalse(music.isPlaying());
		EventBus.getInstance().post(1114197);
		idle(100);
		assertTrue(music.isPlaying());
		EventBus.getInstance().post(1114198);
		idle(100);
		assertFalse(music.isPlaying());
	}
}
