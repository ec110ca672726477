/*
 * Builds and drives the lobby page. requestRoomList inflates and wires the page once, restores the
 * saved mode, and on every call refreshes the user bar, the badge, the bind button and the rooms.
 * Room data comes from GameConfig.entries: while it is null a position-server login is started;
 * otherwise refreshRooms sorts the entries into the three per-type lists that enterRoom later
 * searches. Most actions leave as numeric events posted on EventBus. Two animation chains, the
 * entrance cloud and the gift shine, continue through listener classes that call back into this
 * view, and stopAnimations cancels both.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lobby (page 4): the user's bar, the mode chooser, the room lists of the three modes and the
 * lobby's buttons. Every view call waits until requestRoomList() has shown it.
 */
public class HallView extends BaseView implements View.OnClickListener {
	/** The room buttons of gameType1Rooms (classic), gameType2Rooms (happy) and gameType3Rooms (laizi). */
	private static final int[][] ROOM_BUTTONS = {
			{ R.id.lobby_classic_room1, R.id.lobby_classic_room2, R.id.lobby_classic_room3, R.id.lobby_classic_room4 },
			{ R.id.lobby_happy_room1, R.id.lobby_happy_room2, R.id.lobby_happy_room3, R.id.lobby_happy_room4 },
			{ R.id.lobby_laizi_room1, R.id.lobby_laizi_room2, R.id.lobby_laizi_room3, R.id.lobby_laizi_room4 } };

	int roomType;
	/** -1 while the chooser shows, so that any mode can be opened from it. */
	int lastRoomType = -1;
	/**
	 * Read by toggleRoomList to choose between closing the open list and posting the exit event;
	 * toggleRoomList is the only code shown here that clears it.
	 */
	boolean roomListShown;
	/**
	 * Set once by bindViews; toggleRoomList hides the three layouts, the tabs, the panels and
	 * roomIcon together and shows only chooserLayout.
	 */
	View happyLayout, clessesLayout, laiziLayout, chooserLayout, happyTab, clessesTab, laiziTab, type1Panel, type2Panel,
			type3Panel, roomIcon, cloud1, giftShine;
	/**
	 * Taken from giftShine's drawable on each startGiftAnimation and nulled by stopGiftAnimation;
	 * scheduleHide reads the duration of its first frame.
	 */
	AnimationDrawable hallAnimation;
	/**
	 * Rooms of categories 1, 2 and 3, at most four each after refreshRooms; entry i of list t is
	 * shown on button ROOM_BUTTONS[t][i].
	 */
	List<ScheduleEntry> gameType1Rooms = new ArrayList<ScheduleEntry>(), gameType2Rooms = new ArrayList<ScheduleEntry>(),
			gameType3Rooms = new ArrayList<ScheduleEntry>();
	/**
	 * Null until the first requestRoomList, and the refresh and animation methods return early
	 * while it is null; it stays set after the page is detached.
	 */
	private View root;
	/**
	 * One shared instance, so the removeCallbacks calls in scheduleHide and stopGiftAnimation
	 * cancel any pending post of it.
	 */
	private final Runnable frameTask = new FrameAnimationRunnable(this);

	/**
	 * Searches only inside the lobby page; called while root is null it throws a
	 * NullPointerException.
	 */
	private View find(int id) {
		return root.findViewById(id);
	}

	/** Shows the lobby in the mode saved last (or the chooser), then its data. */
	public void requestRoomList() {
		// Builds the page only while it is absent from the UI layer (index -1), so a repeated call
		// skips the inflating, the wiring and the push onto the page stack.
		if (AppUtils.findViewIndex(R.id.id_lobby_page) == -1) {
			// Inflating with uiLayer as the parent attaches the page to it, which is why the page
			// can then be found through OGWorld.
			LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.lobby_page, OGWorld.instance.uiLayer);
			root = OGWorld.instance.findViewById(R.id.id_lobby_page);
			HallController.pageStack.add(4);
			bindViews();
			// Saved 1 opens happy, 2 classic and 3 laizi; 0, the default when nothing is stored,
			// or any other value leaves the mode views as inflated.
			int saved = OGWorld.instance.getSharedPreferences("room_type", 0).getInt("roomtype", 0);
			if (saved == 1) {
				showHappyRooms();
			} else if (saved == 2) {
				showClassicRooms();
			} else if (saved == 3) {
				showLaiziRooms();
			}
			AppUtils.hideLoading();
			EventBus.getInstance().post(1114205);
		}
		// These refreshes run on every call, not only when the page is first built.
		refreshInfo();
		refreshStatus();
		refreshMessage();
		// the bind button by the account that PhoneBindPage stored as bound
		String bound = OGWorld.instance.getSharedPreferences("phone_bind", 0).getString("isaccount", "");
		// Posts 1114217 when the account stored as bound equals the current account name,
		// otherwise 1114216.
		EventBus.getInstance().post(bound.equals(UserInfo2.getAccountName()) ? 1114217 : 1114216);
		// With no entries yet, a position-server login is started in place of refreshRooms, and
		// the room buttons keep their layout text until a later call finds entries present.
		if (GameConfig.entries == null) {
			HallPositionSocketConn.getInstance().connectPlayerLogin(HallCommonSocketConn.positionIp,
					HallCommonSocketConn.positionPort, 1114124);
		} else {
			refreshRooms();
		}
	}

	/**
	 * Must run right after root is set and before any show*Rooms call, because those hand the tab
	 * fields to the listeners.
	 */
	private void bindViews() {
		happyLayout = find(R.id.lobby_happy);
		clessesLayout = find(R.id.lobby_classic);
		laiziLayout = find(R.id.lobby_laizi);
		chooserLayout = find(R.id.lobby_chooser);
		happyTab = find(R.id.lobby_tab_happy);
		clessesTab = find(R.id.lobby_tab_classic);
		laiziTab = find(R.id.lobby_tab_laizi);
		type1Panel = find(R.id.lobby_mark_happy);
		type2Panel = find(R.id.lobby_mark_classic);
		type3Panel = find(R.id.lobby_mark_laizi);
		roomIcon = find(R.id.lobby_laizi_icon);
		cloud1 = find(R.id.lobby_cloud);
		giftShine = find(R.id.lobby_gift_shine);
		happyTab.setOnClickListener(new RoomType1ClickListener(this));
		clessesTab.setOnClickListener(new RoomType2ClickListener(this));
		laiziTab.setOnClickListener(new RoomType3ClickListener(this));
		find(R.id.lobby_choose_happy).setOnClickListener(new RoomType1ClickListener2(this));
		find(R.id.lobby_choose_classic).setOnClickListener(new RoomType2ClickListener2(this));
		find(R.id.lobby_choose_laizi).setOnClickListener(new RoomType3ClickListener2(this));
		// Order matters: listener i goes to ROOM_BUTTONS[i / 4][i % 4], so the Queue listeners
		// serve row 0, the plain ones row 1 and the Reserve ones row 2; for example, i = 5
		// (SecondRoomClickListener) gets ROOM_BUTTONS[1][1], lobby_happy_room2.
		View.OnClickListener[] rooms = { new FirstQueueRoomClickListener(this), new SecondQueueRoomClickListener(this),
				new ThirdQueueRoomClickListener(this), new FourthQueueRoomClickListener(this),
				new FirstRoomClickListener(this), new SecondRoomClickListener(this), new ThirdRoomClickListener(this),
				new FourthRoomClickListener(this), new FirstReserveRoomClickListener(this),
				new SecondReserveRoomClickListener(this), new ThirdReserveRoomClickListener(this),
				new FourthReserveRoomClickListener(this) };
		for (int i = 0; i < rooms.length; i++) {
			find(ROOM_BUTTONS[i / 4][i % 4]).setOnClickListener(rooms[i]);
		}
		find(R.id.lobby_head).setOnClickListener(new NetworkCheckClickListener(this));
		find(R.id.lobby_recharge).setOnClickListener(new QuickChargeClickListener(this));
		find(R.id.lobby_vip_button).setOnClickListener(new VipClickListener(this));
		find(R.id.lobby_back).setOnClickListener(new LobbyBackClickListener(this));
		find(R.id.lobby_menu).setOnClickListener(new MenuButtonClickListener(this));
		find(R.id.lobby_notice).setOnClickListener(new NoticeClickListener(this));
		find(R.id.lobby_activity).setOnClickListener(new ActivityClickListener(this));
		find(R.id.lobby_bind).setOnClickListener(new PhoneBindClickListener(this));
		find(R.id.lobby_quick_start).setOnClickListener(new QuickStartClickListener(this));
		// Mail, settings and gift share this view's own onClick, which tells them apart by id.
		find(R.id.lobby_mail).setOnClickListener(this);
		find(R.id.lobby_settings).setOnClickListener(this);
		find(R.id.lobby_gift).setOnClickListener(this);
	}

	/** Mail (the notices of type 1), settings (the info panel) and the gift (the award page). */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lobby_mail) {
			// The loading box has a 10000 ms limit; onMailLoaded is what hides it.
			AppUtils.showLoading(OGWorld.instance, false, "努力加载中，请稍候...", 10000L, HallController.getInstance());
			Message2 msg = new Message2(1114144);
			// The channel id is appended directly after noticeUrl, followed by the verId and
			// noticeType=1 parameters.
			msg.setPayload(ApiUrls.noticeUrl + AppUtils.getChannelId() + "&verId=" + AppUtils.getVersionId()
					+ "&noticeType=1");
			EventBus.getInstance().post(msg);
		} else {
			// Any other click posts 1114142 for settings and 1114203 for the gift.
			EventBus.getInstance().post(v.getId() == R.id.lobby_settings ? 1114142 : 1114203);
		}
	}

	/** A sign-in's room list (1114123): its loading closes and the lobby, shown or not yet, takes the account. */
	public void refreshLobby() {
		AppUtils.hideLoading();
		EventBus.getInstance().post(1114113);
	}

	/** The rooms of the position server's list, up to four per game type, by their sort key. */
	private void refreshRooms() {
		// Arrays.asList wraps the three field lists themselves, so clearing and adding here change
		// the fields that enterRoom later reads.
		List<List<ScheduleEntry>> lists = Arrays.asList(gameType1Rooms, gameType2Rooms, gameType3Rooms);
		for (List<ScheduleEntry> list : lists) {
			list.clear();
		}
		// Requires GameConfig.entries to be non-null, which requestRoomList checks first; entries
		// whose category is outside 1 to 3 are dropped, and category 2 goes to index 1.
		for (ScheduleEntry entry : GameConfig.entries) {
			if (entry.category >= 1 && entry.category <= 3) {
				lists.get(entry.category - 1).add(entry);
			}
		}
		for (int t = 0; t < 3; t++) {
			List<ScheduleEntry> list = lists.get(t);
			// Ascending by sortKey, so keys 7, 2, 5 become 2, 5, 7; Collections.sort is stable, so
			// equal keys keep their list order.
			Collections.sort(list, (a, b) -> a.sortKey - b.sortKey);
			// Only the first four after sorting are kept, one for each button in the row.
			while (list.size() > 4) {
				list.remove(4);
			}
			// A button without an entry gets the fixed not-open text; the others show the name,
			// then the admittance string with startTime and the people string with flags.
			for (int i = 0; i < 4; i++) {
				ScheduleEntry e = i < list.size() ? list.get(i) : null;
				((TextView) find(ROOM_BUTTONS[t][i])).setText(e == null ? "未开放"
						: e.name + "\n" + OGWorld.instance.getString(R.string.hall_admittance, e.startTime) + "\n"
								+ OGWorld.instance.getString(R.string.hall_numpeople, e.flags));
			}
		}
	}

	public void refreshInfo() {
		if (root == null) {
			return;
		}
		((TextView) find(R.id.lobby_nick)).setText(UserInfo2.getNickName());
		((TextView) find(R.id.lobby_coin)).setText("金币 " + AppUtils.formatNumber(UserInfo2.getCoinBalance()));
		((TextView) find(R.id.lobby_bean)).setText("金豆 " + AppUtils.formatNumber(UserInfo2.getBeanBalance()));
		String head = UserInfo2.getHeadUrl();
		// An empty or missing head path skips decoding, and decodeFile returns null for an
		// unreadable file; in both cases the current image stays.
		Bitmap bitmap = head == null || head.length() == 0 ? null : BitmapFactory.decodeFile(AppUtils.getImagePath(head));
		if (bitmap != null) {
			((ImageView) find(R.id.lobby_head)).setImageBitmap(bitmap);
		}
	}

	public void refreshStatus() {
		if (root != null) {
			find(R.id.lobby_vip).setVisibility(UserInfo2.isVip() ? View.VISIBLE : View.GONE);
		}
	}

	/** The unread notices' badge. */
	public void refreshMessage() {
		if (root != null) {
			TextView badge = (TextView) find(R.id.lobby_notice_badge);
			// The count is written even when it is zero; only the visibility hides the badge then.
			badge.setText(String.valueOf(UserInfo2.noticeCount));
			badge.setVisibility(UserInfo2.noticeCount > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/** A room of the list: its level goes to the position server. */
	public void enterRoom(int gameType, int type) {
		// Any gameType other than 1 or 2 searches gameType3Rooms.
		List<ScheduleEntry> list = gameType == 1 ? gameType1Rooms : gameType == 2 ? gameType2Rooms : gameType3Rooms;
		// The first entry whose type matches supplies its id as the level; with no match the level
		// stays 0 and is still sent.
		int level = 0;
		for (ScheduleEntry e : list) {
			if (e.type == type) {
				level = e.id;
				break;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("roomlevel", level);
		bundle.putInt("roomtype", type);
		bundle.putInt("gametype", gameType);
		bundle.putInt("calltype", 0);
		Message2 msg = new Message2(1114125);
		msg.setBundle(bundle);
		EventBus.getInstance().post(msg);
	}

	/**
	 * Reuses the tab's click listener, so restoring a saved mode takes the same path as a tap; the
	 * tab must already be bound.
	 */
	public void showHappyRooms() {
		new RoomType1ClickListener(this).onClick(happyTab);
	}

	public void showClassicRooms() {
		new RoomType2ClickListener(this).onClick(clessesTab);
	}

	public void showLaiziRooms() {
		new RoomType3ClickListener(this).onClick(laiziTab);
	}

	/** From a room list back to the chooser; from the chooser the exit box. */
	public void toggleRoomList() {
		// With no list open, this posts 1114158 and changes no state.
		if (!roomListShown) {
			EventBus.getInstance().post(1114158);
			return;
		}
		roomListShown = false;
		lastRoomType = -1;
		// All four controller mode flags are set together, so the chooser flag is the only one
		// left true.
		HallController.isHappyMode = false;
		HallController.isClassicMode = false;
		HallController.isLaiziMode = false;
		HallController.isChooserMode = true;
		for (View v : new View[] { happyLayout, clessesLayout, laiziLayout, happyTab, clessesTab, laiziTab, type1Panel,
				type2Panel, type3Panel, roomIcon }) {
			v.setVisibility(View.GONE);
		}
		chooserLayout.setVisibility(View.VISIBLE);
	}

	public boolean isShown() {
		// True only while the page is attached to a parent, which the root null checks elsewhere
		// do not test.
		return root != null && root.getParent() != null;
	}

	/** The coins' cloud: slides in, then item_in_translate, then 1114208 ends it. */
	public void startEntranceAnimation() {
		if (root != null) {
			Animation slide = AnimationFactory.createSlideIn();
			// SlideAnimationListener takes over when the slide ends; stopEntranceAnimation
			// detaches it before clearing the animation.
			slide.setAnimationListener(new SlideAnimationListener(this));
			cloud1.setVisibility(View.VISIBLE);
			cloud1.startAnimation(slide);
		}
	}

	public void stopEntranceAnimation() {
		if (root != null) {
			stopAnimation(cloud1);
			cloud1.setVisibility(View.GONE);
		}
	}

	private static void stopAnimation(View v) {
		// The listener is detached first so that the chain's listener no longer acts on the
		// cancelled animation.
		if (v.getAnimation() != null) {
			v.getAnimation().setAnimationListener(null);
			v.clearAnimation();
		}
	}

	public void setGiftVisible(boolean visible) {
		if (root != null) {
			find(R.id.lobby_gift).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** The gift's shine: its frames once, then a flash (playFlashAnimation), then again. */
	public void startGiftAnimation() {
		if (root != null) {
			giftShine.setVisibility(View.VISIBLE);
			// The cast requires giftShine to be an ImageView holding an AnimationDrawable;
			// stopping and then starting restarts it from the first frame even if it was already
			// running.
			hallAnimation = (AnimationDrawable) ((ImageView) giftShine).getDrawable();
			hallAnimation.stop();
			hallAnimation.start();
			scheduleHide();
		}
	}

	void scheduleHide() {
		// Removing before posting keeps a single pending run; the delay is the first frame's
		// duration alone, so a 100 ms first frame posts frameTask 100 ms later. This needs
		// hallAnimation to be set.
		giftShine.removeCallbacks(frameTask);
		giftShine.postDelayed(frameTask, hallAnimation.getDuration(0));
	}

	void playFlashAnimation() {
		Animation flash = AnimationFactory.createFadeIn();
		flash.setAnimationListener(new AnimationEndListener(this));
		// The flash plays on the gift button itself, not on giftShine, and AnimationEndListener
		// receives its end.
		find(R.id.lobby_gift).startAnimation(flash);
	}

	public void stopGiftAnimation() {
		if (root != null) {
			// The pending frameTask is removed before the animations stop, so no queued run
			// restarts the shine, and startGiftAnimation fetches the drawable again next time.
			giftShine.removeCallbacks(frameTask);
			stopAnimation(find(R.id.lobby_gift));
			if (hallAnimation != null) {
				hallAnimation.stop();
				hallAnimation = null;
			}
			giftShine.setVisibility(View.GONE);
		}
	}

	/** The sign-in (menu item 6): its answer comes back as a toast. */
	public void requestSignIn(boolean signIn) {
		// False does nothing; true posts 1114148 with the check-in URL followed by the user id.
		if (signIn) {
			Message2 msg = new Message2(1114148);
			msg.setPayload(ApiUrls.checkInUrl + UserInfo2.getUserId());
			EventBus.getInstance().post(msg);
		}
	}

	public void onMailLoaded() {
		// Closes the loading box opened by the mail click.
		AppUtils.hideLoading();
	}

	/** Any thread. */
	public void showToast(String text) {
		MessageBoxManager.getInstance().sendToast(text);
	}

	public void showBindButton() {
		if (root != null) {
			find(R.id.lobby_bind).setVisibility(View.VISIBLE);
		}
	}

	public void hideBindButton() {
		if (root != null) {
			find(R.id.lobby_bind).setVisibility(View.GONE);
		}
	}

	/** Stops the lobby's animations before it goes. */
	public void stopAnimations() {
		// Stops the gift first, then the cloud; both return early while root is null, so this does
		// nothing before the page exists.
		stopGiftAnimation();
		stopEntranceAnimation();
	}
}
