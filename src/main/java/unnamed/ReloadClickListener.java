/*
 * Handles the toolbar reload button by reloading the current page in the dialog's WebView.
 */
package unnamed;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
  final WebDialog owner;
  
  ReloadClickListener(WebDialog webDialog)
  {
    owner = webDialog;
  }

  public void onClick(View v)
  {
    owner.webView.reload();
  }
}
