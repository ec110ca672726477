/*
 * Timeout callback for the loading indicator shown by requestPaymentInfo; on timeout it only hides
 * that indicator.
 */
package unnamed;

class RechargeLoadingCallback implements ActionCallback {
   final RechargePanel panel;

   RechargeLoadingCallback(RechargePanel panel) {
      this.panel = panel;
   }

   @Override
   public void onTimeout() {
      AppUtils.hideLoading();
   }
}
