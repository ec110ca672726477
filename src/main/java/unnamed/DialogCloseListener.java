/*
 * Closes the web dialog: it cancels and clears the pending auto-hide task and the Timer, stops any
 * page load, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class DialogCloseListener implements View.OnClickListener
{
  final WebDialog owner;
  
  DialogCloseListener(WebDialog webDialog)
  {
    owner = webDialog;
  }

  public void onClick(View v)
  {
    if (owner.hideTask != null)
    {
      owner.hideTask.cancel();
      owner.hideTask = null;
    }
    if (owner.timer != null)
    {
      owner.timer.cancel();
      // Nulling the timer also stops ShowAnimationListener from scheduling on a cancelled Timer.
      owner.timer = null;
    }
    if (owner.webView != null) {
    	owner.webView.stopLoading();
    }
    owner.dismiss();
  }
}
