/*
 * Timeout handler for a buy request: hides the loading indicator.
 */
package unnamed;

class BuyResultCallback implements ActionCallback {

	final ShopPage owner;

	BuyResultCallback(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		AppUtils.hideLoading();
	}
}
