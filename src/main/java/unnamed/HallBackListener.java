/*
 * Handles the hall's back button by posting a Message2 carrying 1114119, except when the top of
 * HallController.pageStack is null or 1.
 */
package unnamed;

import android.view.View;

class HallBackListener implements View.OnClickListener {
	final HallButtonsPanel owner;

	HallBackListener(HallButtonsPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View view) {
		if ((HallController.pageStack.get(HallController.pageStack.size() - 1) == null)
				|| (HallController.pageStack.get(HallController.pageStack.size() - 1) == 1))
			return;
		Message2 msg = new Message2(Integer.valueOf(1114119));
		EventBus.getInstance().post(msg);
	}
}
