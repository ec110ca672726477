/*
 * Handles the expand button: it makes the toolbar visible, slides the container up and hides the
 * expand button.
 */
package unnamed;

import android.view.View;

class ShowClickListener implements View.OnClickListener
{
  final WebDialog owner;
  
  ShowClickListener(WebDialog webDialog)
  {
	  owner = webDialog;
  }
  
  public void onClick (View v)
  {
    owner.toolbar.setVisibility(View.VISIBLE);
    owner.slideUp();
    owner.expandButton.setVisibility(View.GONE);
  }
}
