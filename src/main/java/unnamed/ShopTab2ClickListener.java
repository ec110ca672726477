/*
 * Click handler for tab button 2: shows tab 2 without requesting items.
 */
package unnamed;

import android.view.View;

class ShopTab2ClickListener implements View.OnClickListener {

	final ShopPage owner;

	ShopTab2ClickListener(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ShopPage.requestTabSwitch(owner, 2);
	}
}
