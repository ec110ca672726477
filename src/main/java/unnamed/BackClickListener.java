/*
 * Routes a click on the back button to PhoneBindPage.closePage, which only closes the page when it
 * is on top.
 */
package unnamed;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final PhoneBindPage page;

  BackClickListener(PhoneBindPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    page.closePage();
  }
}
