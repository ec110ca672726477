/*
 * Listens to the slide-up animation that brings the toolbar back. Its start blocks further slides
 * and restarts the five-second auto-hide; its end puts the container back under the toolbar at
 * barHeight and hides the expand button.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class ShowAnimationListener implements Animation.AnimationListener
{
  final WebDialog owner;
  
  ShowAnimationListener(WebDialog webDialog)
  {
	  owner = webDialog;
  }

  public void onAnimationEnd(Animation animation)
  {
    owner.animating = false;
    owner.container.clearAnimation();
    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -1);
    containerParams.gravity = Gravity.TOP;
    containerParams.setMargins(0, owner.barHeight, 0, 0);
    owner.container.setLayoutParams(containerParams);
    owner.toolbar.setVisibility(View.VISIBLE);
    owner.expandButton.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  public void onAnimationStart(Animation animation)
  {
    owner.animating = true;
    // Scheduling is skipped once the close button has nulled timer; any older hideTask is
    // cancelled first, so only one auto-hide is ever pending.
    if (owner.timer != null)
    {
      if (owner.hideTask != null)
      {
        owner.hideTask.cancel();
        owner.hideTask = null;
      }
      owner.hideTask = new AutoHideTask(this);
      owner.timer.schedule(owner.hideTask, 5000L);
    }
  }
}
