/*
 * On click, posts Message2 1376259 to the EventBus, but only when AppUtils.isClickAllowed()
 * permits the click.
 */
package unnamed;

import android.view.View;

class ShopConfirmClickListener implements View.OnClickListener {

	final ShopPage owner;

	ShopConfirmClickListener(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (AppUtils.isClickAllowed()) {
			Message2 cmd = new Message2(1376259);
			EventBus.getInstance().post(cmd);
		}
	}
}
