package unnamed;

import com.elteria.hbydmmr.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;

import java.util.List;

/**
 * Adapter for one tab's TaskData rooms. setItems must run before the list asks for a count, because
 * getCount reads items directly.
 */
public class RoomListAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public RoomListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Precondition: setItems has been called with a list. A null list makes this throw.
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		TaskData info = (TaskData) items.get(position);
		View view = null;
		// A recycled row is reused when the list offers one, so only new rows are inflated.
		if (convertView == null) {
			view = View.inflate(OGWorld.instance,
					R.layout.dialog_room_item, null);
		} else {
			view = convertView;
		}

		TextView tvRoomName = (TextView) view
				.findViewById(R.id.txt_dialog_room_name);
		TextView tvRoomProgress = (TextView) view
				.findViewById(R.id.txt_dialog_room_progress);
		TextView tvRoomStat = (TextView) view
				.findViewById(R.id.txt_dialog_room_stat);
		TextView tvRoomHint = (TextView) view
				.findViewById(R.id.txt_dialog_room_hint);
		TextView tvRoomEnter = (TextView) view
				.findViewById(R.id.txt_dialog_room_enter);
		RelativeLayout rlayVip = (RelativeLayout) view
				.findViewById(R.id.rlay_dialog_room_vip);
		TextView tvVipRemain = (TextView) view
				.findViewById(R.id.txt_dialog_room_vip_remain_day);
		RelativeLayout rlayJoin = (RelativeLayout) view
				.findViewById(R.id.rlay_dialog_room_join);
		ImageButton imgbtnJoin = (ImageButton) view
				.findViewById(R.id.btn_dialog_room_join);
		int totalBox = info.gameTotal / 2;

		if (UserInfo2.isVip()) {
			rlayJoin.setVisibility(View.GONE);
			rlayVip.setVisibility(View.VISIBLE);
			int leftDay = UserInfo2.getVipDaysLeft();
			String strRemain = "还剩" + leftDay + "天";
			tvVipRemain.setText(strRemain);
			tvRoomHint.setVisibility(View.GONE);
		} else {
			rlayVip.setVisibility(View.GONE);
			rlayJoin.setVisibility(View.VISIBLE);
			// The row position goes on the join button's tag, and only for non-VIP rows.
			imgbtnJoin.setTag(position);

			// Integer half of gameTotal. For example, a target of 10 games shows 5, and 9 also
			// shows 4.
			String strJoinVip = "成为会员," + "只需要打" + info.gameTotal / 2 + "局奖励宝箱一个!"
					+ "百万金币等你拿!";
			tvRoomHint.setText(strJoinVip);
		}

		// A room counts as done only when gameCount equals gameTotal. Any other positive count
		// means it is running.
		if (info.gameCount > 0) {
			if (info.gameCount == info.gameTotal) {
				tvRoomStat.setTextColor(0xffffffff);
				String strRmStatDone = "已完成";
				tvRoomStat.setText(strRmStatDone);
			} else {
				tvRoomStat.setTextColor(0xffffffff);
				String strRmStatRunning = "进行中";
				tvRoomStat.setText(strRmStatRunning);
			}
		} else {
			tvRoomStat.setTextColor(0xff006600);
			tvRoomStat.setText(R.string.room_item_not_started);
		}

		String strRmProgress = info.gameCount + "/" + info.gameTotal;
		tvRoomProgress.setText(strRmProgress);

		// roomNames has four entries; a fifth room and later ones in one tab take the last name.
		String strRmName = roomNames[Math.min(position, roomNames.length - 1)] + info.gameTotal + "局";
		tvRoomName.setText(strRmName);

		// Neither listener reads the row position. Both open MainState.
		View.OnClickListener btnListener = new RoomButtonListener(this);
		imgbtnJoin.setOnClickListener(btnListener);

		View.OnClickListener jlistener = new RoomItemListener(this);
		tvRoomEnter.setOnClickListener(jlistener);

		return view;
	}

	String[] roomNames = { "新手房游戏对局", "初级房游戏对局", "中级房游戏对局", "高级房游戏对局" };

}
