/*
 * Click handler for tab button 1: shows tab 1 without requesting items.
 */
package unnamed;

import android.view.View;

class ShopTab1ClickListener implements View.OnClickListener {

	final ShopPage owner;

	ShopTab1ClickListener(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ShopPage.requestTabSwitch(owner, 1);
	}
}
