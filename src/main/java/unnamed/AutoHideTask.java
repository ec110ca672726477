/*
 * Runs on the dialog's Timer thread, posts message 1 to the dialog's handler so it slides down,
 * then clears hideTask.
 */
package unnamed;

import java.util.TimerTask;

class AutoHideTask extends TimerTask
{
  final ShowAnimationListener owner;
  
  AutoHideTask(ShowAnimationListener showAnimationListener)
  {
	 owner = showAnimationListener; 
  }

  public void run()
  {
    owner.owner.handler.obtainMessage(1).sendToTarget();
    this.cancel();
    owner.owner.hideTask = null;
  }
}
