/*
 * Timeout callback for the payment-request loading indicator; on timeout it only hides the
 * indicator.
 */
package unnamed;

class PaymentLoadingCallback implements ActionCallback {
   final RechargePanel panel;

   PaymentLoadingCallback(RechargePanel panel) {
      this.panel = panel;
   }

   @Override
   public void onTimeout() {
      AppUtils.hideLoading();
   }
}
