/*
 * On click, posts Message2 1376260 to the EventBus, the same id sendCloseCommand posts.
 */
package unnamed;

import android.view.View;

class ShopCloseListener implements View.OnClickListener {

	final ShopPage owner;

	ShopCloseListener(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Message2 msg;
		msg = new Message2(1376260);
		EventBus.getInstance().post(msg);
	}
}
