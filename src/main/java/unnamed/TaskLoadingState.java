/*
 * Runs the room-list screen as a state. onEnter posts 2359297 to build the view and 704 to show a
 * loading dialog and request player info. 902 loads the rooms, and onUserUpdated hides the loading
 * dialog first and then loads them. 703 or the loading timeout shows an error and reshows the
 * current lists. The return button's 2359299 and a back press both finish the state.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import com.elteria.hbydmmr.OGWorld;

public class TaskLoadingState extends BaseFragment implements ActionCallback {

	private static TaskLoadingState instance;

	private int duration;

	private RoomPanel roomPanel;

	private int timeoutMillis;

	public TaskLoadingState() {
		// Milliseconds passed to showLoading together with this state as its callback.
		this.timeoutMillis = 8000;
	}

	public static TaskLoadingState getInstance() {
		if (instance == null) {
			instance = new TaskLoadingState();
		}
		return instance;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void update(float t) {
		EventBus manager = EventBus.getInstance();
		manager.update(t, this);
	}
	
	@Override
	public void onEvent(Message2 msg) {
		switch (msg.id) {
		case 2359297: {
			TaskLoadingState.getInstance().getRoomPanel().buildView();
			break;
		}
		case 704: {
			AppUtils.showLoading(OGWorld.instance, false, "急速加载中，马上就好...",
					this.timeoutMillis, this);
			String uid = UserInfo2.getUserId();
			HallCommonSocketConn.getInstance().sendPlayerInfoReq(uid, false);
			break;
		}

		case 2359298: {
			OGWorld.instance.controller.back();
			break;
		}

		case 2359299: {
			finish();
			break;
		}

		case 902: {
			this.getRoomPanel().loadRooms();
			break;
		}

		// The failure path mirrors onTimeout: hide loading, refresh the selected tab, and
		// show a message.
		case 703: {
			AppUtils.hideLoading();
			this.getRoomPanel().refreshAdapter();
			MessageBoxManager.getInstance().showTitledMessage("提示",
					"获取任务信息失败");
			break;
		}

		}
	}

	/**
	 * 弹出框关闭回调
	 */
	@Override
	public void onTimeout() {
		AppUtils.hideLoading();
		this.getRoomPanel().refreshAdapter();
		MessageBoxManager.getInstance().showTitledMessage("提示",
				"获取任务信息超时");
	}

	@Override
	protected void onEnter() {
		RoomPanel panel = this.getRoomPanel();
		// The 2359297 post comes before 704, so the view request goes out ahead of the player-info
		// request; loadRooms needs the view's roomList.
		panel.requestRooms();

		Message2 msg = new Message2(704);
		EventBus manager = EventBus.getInstance();
		manager.post(msg);

		this.duration = AppConfig.getCurrentScreen();
	}

	@Override
	protected void onExit() {
		AppUtils.removeViewById(R.id.rlay_dialog_room_list_header);
		if (this.roomPanel != null) {
			this.roomPanel.onHidden();
			// Dropping the panel makes the next entry create and build a fresh RoomPanel.
			this.roomPanel = null;
		}
	}

	@Override
	public int getStateId() {
		return 2359296;
	}

	@Override
	public int getReturnId() {
		return this.duration;
	}

	@Override
	public void onUserUpdated() {
		AppUtils.hideLoading();
		this.getRoomPanel().loadRooms();
	}

	public RoomPanel getRoomPanel() {
		if (null == this.roomPanel) {
			this.roomPanel = new RoomPanel();
		}
		return this.roomPanel;
	}
}
