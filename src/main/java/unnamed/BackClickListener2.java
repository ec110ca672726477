/*
 * Handles the toolbar back button by moving the dialog's WebView back one page, but only when it
 * has history.
 */
package unnamed;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
  final WebDialog owner;

  BackClickListener2(WebDialog webDialog)
  {
      owner = webDialog;
  }
  
  public void onClick (View v)
  {
	 if (owner.webView.canGoBack()) {
	   owner.webView.goBack();
	 }
  }
}
