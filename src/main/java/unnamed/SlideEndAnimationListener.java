/*
 * Posts event 1114208 on the EventBus when the watched animation ends, as the last step of the
 * chain that SlideAnimationListener sets up; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

class SlideEndAnimationListener
        implements Animation.AnimationListener {
    final HallView owner;

    SlideEndAnimationListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        EventBus.getInstance().post(1114208);
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
    }
}
