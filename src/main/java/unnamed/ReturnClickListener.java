/*
 * Handles the room list's return button by posting 2359299, which TaskLoadingState answers by
 * calling finish.
 */
package unnamed;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
	final RoomPanel panel;

	ReturnClickListener(RoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		Message2 msg = new Message2(2359299);
		EventBus manager = EventBus.getInstance();
		manager.post(msg);
	}
}
