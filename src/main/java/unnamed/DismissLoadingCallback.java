/*
 * Timeout hook for the product-list loading dialog; when it expires it only hides the indicator.
 */
package unnamed;

class DismissLoadingCallback implements ActionCallback {
	final VipProductPanel owner;

	DismissLoadingCallback(VipProductPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		AppUtils.hideLoading();
	}
}
