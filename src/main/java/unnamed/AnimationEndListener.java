package unnamed;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final HallView owner;

    AnimationEndListener(HallView hallView) {
        this.owner = hallView;
    }

    /**
     * Shows the loading view only once the animation ends. Start and repeat are ignored.
     */
    public void onAnimationEnd(Animation animation) {
        this.owner.showLoading();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
