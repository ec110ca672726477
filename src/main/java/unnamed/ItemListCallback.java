/*
 * Timeout handler for an item-list request: hides the loading indicator.
 */
package unnamed;

class ItemListCallback implements ActionCallback {

	final ShopPage owner;

	ItemListCallback(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		AppUtils.hideLoading();
	}
}
