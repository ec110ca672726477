/*
 * On a tap, asks the page to reload its current list, which the page skips while the record list
 * flag is set.
 */
package unnamed;

import android.view.View;

class RefreshClickListener
  implements View.OnClickListener
{
  final RechargePage page;

  RefreshClickListener(RechargePage rechargePage)
  {
    this.page = rechargePage;
  }

  @Override
  public void onClick(View v) {
    this.page.refreshCurrent();
  }
}
