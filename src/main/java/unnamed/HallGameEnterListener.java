package unnamed;

import android.view.View;

class HallGameEnterListener implements View.OnClickListener {
	final HallButtonsPanel owner;

	HallGameEnterListener(HallButtonsPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View view) {
		// While an update is required, only a message box appears. Otherwise 1114172 is posted if
		// canEnterGame allows it.
		if (HallController.isUpdateRequired) {
			MessageBoxManager.getInstance()
					.enqueueMessageBoxDefault(
							"提示",
							"更新后才能进入游戏",
							0,
							0,
							"none",
							-1,
							"确定",
							Integer
									.valueOf(65542),
							"none",
							Integer
									.valueOf(-1), false,
							Integer.valueOf(-1));
		} else if (AppUtils.isClickAllowed()) {
			Message2 msg = new Message2(
					Integer.valueOf(1114172));
			EventBus.getInstance().post(msg);
		}
	}
}
