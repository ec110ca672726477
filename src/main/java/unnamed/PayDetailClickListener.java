/*
 * On a tap, asks the page to request the recharge record list for whichever pay type is current at
 * that moment.
 */
package unnamed;

import android.view.View;

class PayDetailClickListener implements View.OnClickListener
{
  final RechargePage page;

  PayDetailClickListener(RechargePage rechargePage) {
    this.page = rechargePage;
  }

  @Override
  public void onClick(View v) {
    this.page.requestPayDetail(RechargePage.currentPayType);
  }
}
