/*
 * Close-button click handler that only calls cancelPendingRequest on the recharge panel it holds.
 */
package unnamed;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
   final RechargePanel panel;

   CloseButtonListener(RechargePanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(View view) {
      this.panel.cancelPendingRequest();
   }
}
