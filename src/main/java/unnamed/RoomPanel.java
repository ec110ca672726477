/*
 * Builds the room-list dialog and keeps one room list per tab. TaskLoadingState first has
 * buildView inflate the layout and wire the tabs and return button. It then calls loadRooms to
 * sort the cached rooms by roomLevel, split them and show the selected tab, while refreshAdapter
 * reshows the current lists on a new adapter. The tab listeners work on this panel's fields
 * directly, changing currentTag, the backgrounds and the adapter's items.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Room list with three tabs. Rooms come from GameConfig.cache and are split into a list per
 * gameType.
 */
public class RoomPanel extends BaseView {

	TextView laiziTab;

	TextView happyTab;

	TextView classTab;

	RoomListAdapter adapter;

	List happyRooms = new ArrayList();

	List classRooms = new ArrayList();

	List laiziRooms = new ArrayList();

	String happyTag = "happy";

	String classTag = "class";

	String laiziTag = "laizi";

	/**
	 * currentTag is compared with ==, so it must only ever hold one of the three tag fields above;
	 * laizi is selected first.
	 */
	String currentTag = laiziTag;

	/**
	 * Both drawables are loaded when the panel is constructed, so OGWorld.instance must already
	 * exist by then.
	 */
	Drawable selectedBackground = OGWorld.instance.getResources().getDrawable(
			R.drawable.tab_bg_pressed);

	Drawable normalBackground = OGWorld.instance.getResources().getDrawable(
			R.drawable.tab_bg_leave);

	private ListView roomList;

	/**
	 * Posts 2359297, which TaskLoadingState answers by calling buildView on this panel.
	 */
	public void requestRooms() {
		Message2 msg = new Message2(2359297);
		EventBus.getInstance().post(msg);
	}

	public void buildView() {
		LayoutInflater inflater = LayoutInflater
				.from(OGWorld.instance.appContext);
		inflater.inflate(R.layout.dialog_room_list, OGWorld.instance.uiLayer);

		laiziTab = (TextView) OGWorld.instance
				.findViewById(R.id.tab_dialog_room_list_laizi_header);
		// Each tab carries its own tag string, which the tab listeners compare with currentTag to
		// ignore a click on the selected tab.
		laiziTab.setTag(laiziTag);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(laiziTab);
		}
		laiziTab.setOnClickListener(new TabLaiziListener(this));

		happyTab = (TextView) OGWorld.instance
				.findViewById(R.id.tab_dialog_room_list_happy_header);
		happyTab.setTag(happyTag);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(happyTab);
		}
		happyTab.setOnClickListener(new TabHappyListener(this));

		classTab = (TextView) OGWorld.instance
				.findViewById(R.id.tab_dialog_room_list_class_header);
		classTab.setTag(classTag);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(classTab);
		}
		classTab.setOnClickListener(new TabClassListener(this));
		// Backgrounds start with laizi selected, matching the first value of currentTag.
		laiziTab.setBackgroundDrawable(selectedBackground);
		happyTab.setBackgroundDrawable(normalBackground);
		classTab.setBackgroundDrawable(normalBackground);

		RelativeLayout rlayHeader = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.rlay_dialog_room_list_header);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(rlayHeader);
		}

		RelativeLayout rlay = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.rlay_dialog_room_list_tabs);

		if (OGWorld.needsScaling) {
			AppUtils.scaleView(rlay);
		}

		RelativeLayout filterBar = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.rlay_dialog_room_list_filter);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(filterBar);
		}

		RelativeLayout emptyLayer = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.rlay_dialog_room_list_empty);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(emptyLayer);
		}

		ListView listView = (ListView) OGWorld.instance
				.findViewById(R.id.list_dialog_room_list_rooms);
		// applyFilter needs roomList, so loadRooms and refreshAdapter must run after this method.
		this.roomList = listView;
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(listView);
		}

		RelativeLayout rlayFooter = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.rlay_dialog_room_list_footer);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(rlayFooter);
		}

		ImageButton imgbtnBack = (ImageButton) OGWorld.instance
				.findViewById(R.id.btn_dialog_room_list_return);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(imgbtnBack);
		}

		View.OnClickListener listener = new ReturnClickListener(this);
		imgbtnBack.setOnClickListener(listener);

	}

	public void loadRooms() {

		// The three lists start non-null, so they are cleared on each call and a second load
		// replaces the rooms instead of adding copies.
		if (classRooms != null || classRooms.size() != 0 || happyRooms != null
				|| happyRooms.size() != 0) {
			happyRooms.clear();
			classRooms.clear();
			laiziRooms.clear();
		}

		List list = new ArrayList();

		// Room references are copied from the cache's values into a new list, so the sort below
		// reorders only this list.
		Set keys = GameConfig.cache.keySet();
		Iterator iterator = keys.iterator();
		TaskData info;
		while (iterator.hasNext()) {
			Integer key = (Integer) iterator.next();
			info = GameConfig.cache.get(key);
			list.add(info);
		}

		// bubble sort by room level
		for (int i = 0; i < list.size(); i++) {
			// Each pass moves the largest roomLevel to the end, so the inner bound shrinks by i.
			// Equal indices are never swapped, so ties keep the cache's iteration order.
			for (int j = 0; j < list.size() - 1 - i; j++) {
				if (((TaskData) list.get(j)).roomLevel > ((TaskData) list.get(j + 1)).roomLevel) {
					TaskData rmin = (TaskData) list.get(j);
					TaskData rmax = (TaskData) list.get(j + 1);
					// Removing at j twice drops both neighbours, which are then reinserted
					// swapped. For example, roomLevel [5, 3] becomes [3, 5].
					list.remove(j);
					list.remove(j);
					list.add(j, rmax);
					list.add(j + 1, rmin);
				}
			}
		}

		// gameType 1 goes to happy, 2 to class and 3 to laizi. Other types are dropped. Each list
		// keeps roomLevel order.
		for (int i = 0; i < list.size(); i++) {
			if (((TaskData) list.get(i)).gameType == 1) {
				happyRooms.add(list.get(i));
			} else if (((TaskData) list.get(i)).gameType == 2) {
				classRooms.add(list.get(i));
			} else if (((TaskData) list.get(i)).gameType == 3) {
				laiziRooms.add(list.get(i));
			}
		}

		// The adapter is created once here and reused by later loads; refreshAdapter replaces it.
		if (adapter == null) {
			adapter = new RoomListAdapter(OGWorld.instance);
		}

		applyFilter();
	}

	/**
	 * Used by TaskLoadingState's failure and timeout paths; if loadRooms never ran, the lists are
	 * empty and the tab shows no rows.
	 */
	public void refreshAdapter() {
		// Always a new adapter showing the selected tab's rooms.
		this.adapter = new RoomListAdapter(OGWorld.instance);
		applyFilter();
	}

	/**
	 * Empty hook called by TaskLoadingState.onExit before it drops this panel.
	 */
	public void onHidden() {
	}

	/**
	 * Gives the list for currentTag to the adapter and attaches the adapter to roomList; any tag
	 * other than happy or class falls through to laizi.
	 */
	public void applyFilter() {

		if (this.currentTag == this.happyTag) {
			if (this.happyRooms != null) {
				adapter.setItems(happyRooms);
				roomList.setAdapter(adapter);
			}
		} else if (this.currentTag == this.classTag) {
			if (this.classRooms != null) {
				adapter.setItems(classRooms);
				roomList.setAdapter(adapter);
			}
		} else {
			if (this.laiziRooms != null) {
				adapter.setItems(laiziRooms);
				roomList.setAdapter(adapter);
			}

		}

	}
}
