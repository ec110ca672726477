/*
 * Listens to the slide-down animation. While it runs, the animating flag blocks other slides. When
 * it ends, the container fills the window from the top, the toolbar is hidden and the expand
 * button is shown so the toolbar can be brought back.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class HideAnimationListener2 implements Animation.AnimationListener
{
  final WebDialog owner;
  
  HideAnimationListener2(WebDialog webDialog)
  {
    owner = webDialog;
  }

  public void onAnimationEnd(Animation animation)
  {
    owner.animating = false;
    owner.container.clearAnimation();
    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -1);
    containerParams.gravity = Gravity.TOP;
    // A zero top margin lets the page take the toolbar's space; ShowAnimationListener restores
    // barHeight.
    containerParams.setMargins(0, 0, 0, 0);
    owner.container.setLayoutParams(containerParams);
    owner.toolbar.setVisibility(View.GONE);
    owner.expandButton.setVisibility(View.VISIBLE);
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  public void onAnimationStart(Animation animation)
  {
    owner.animating = true;
  }
}
