/*
 * Timeout hook for the payment-request loading dialog; when it expires it only hides the
 * indicator.
 */
package unnamed;

class DismissPayCallback implements ActionCallback {
	final VipProductPanel owner;

	DismissPayCallback(VipProductPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		AppUtils.hideLoading();
	}

}
