/*
 * Click handler for tab button 0: shows tab 0 without requesting items.
 */
package unnamed;

import android.view.View;

class ShopTab0ClickListener implements View.OnClickListener {

	final ShopPage owner;

	ShopTab0ClickListener(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ShopPage.requestTabSwitch(owner, 0);
	}
}
