/*
 * Handles the refresh button by asking the owning HallButtonsPanel to post its hall message,
 * unless the top of HallController.pageStack is null or 9.
 */
package unnamed;

import android.view.View;

class HallRefreshListener implements View.OnClickListener {
	final HallButtonsPanel owner;

	HallRefreshListener(HallButtonsPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View view) {
		if ((HallController.pageStack.get(HallController.pageStack.size() - 1) == null || (HallController.pageStack
				.get(HallController.pageStack.size() - 1) == 9)))
			return;
		owner.sendHallMessage();
	}
}
