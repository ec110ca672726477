package unnamed;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final HallView owner;

    AnimationEndListener(HallView hallView) {
        this.owner = hallView;
    }

    /**
     * Starts the gift animation again only once the flash ends. Start and repeat are ignored.
     */
    public void onAnimationEnd(Animation animation) {
        this.owner.startGiftAnimation();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
