/*
 * Handles the toolbar forward button by moving the WebView forward one page, but only when forward
 * history exists.
 */
package unnamed;

import android.view.View;

class ForwardClickListener implements View.OnClickListener
{
  final WebDialog owner;
  
  ForwardClickListener(WebDialog webDialog)
  {
    owner = webDialog;
  }
  
  public void onClick (View v)
  {
	 if (owner.webView.canGoForward()) {
	   owner.webView.goForward();
	 }
  }
}
