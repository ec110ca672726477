/*
 * Handles a tap on the bean tab: unless pay type 2 is already current, it asks the page to switch
 * to type 2, and that switch is itself debounced.
 */
package unnamed;

import android.view.View;

class BeanTabClickListener
  implements View.OnClickListener
{
  final RechargePage page;

  BeanTabClickListener(RechargePage rechargePage)
  {
    this.page = rechargePage;
  }

  @Override
  public void onClick(View v) {
    if (RechargePage.currentPayType != 2) {
      Logger.debug("begin req jindou");
      this.page.refreshPayDetail(2);
    }
  }
}
