/*
 * Handles a tap on the coin tab: unless pay type 1 is already current, it asks the page to switch
 * to type 1, and that switch is itself debounced.
 */
package unnamed;

import android.view.View;

class CoinTabClickListener
  implements View.OnClickListener
{
  final RechargePage page;

  CoinTabClickListener(RechargePage rechargePage)
  {
    this.page = rechargePage;
  }

  @Override
  public void onClick(View view) {
    if (RechargePage.currentPayType != 1) {
      Logger.debug("begin req jinbi");
      this.page.refreshPayDetail(1);
    }
  }
}
