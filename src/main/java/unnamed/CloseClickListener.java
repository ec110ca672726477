/*
 * Close-button handler that forwards each tap to the panel's sendCloseEvent, which posts only in
 * state 0.
 */
package unnamed;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final VipProductPanel owner;

	CloseClickListener(VipProductPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.sendCloseEvent();
	}
}
