/*
 * Pay-button click handler: hides the recharge panel, then requests payment with the productId and
 * sdkPackageId the panel holds at that moment.
 */
package unnamed;

import android.view.View;

class PayButtonListener implements View.OnClickListener {
   final RechargePanel panel;

   PayButtonListener(RechargePanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(View view) {
      this.panel.hideView();
      this.panel.requestPayment(this.panel.productId, this.panel.sdkPackageId);
   }
}
