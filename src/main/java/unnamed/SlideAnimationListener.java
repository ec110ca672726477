/*
 * Chains hall animations. It plays the gold sound when the watched animation starts. When that
 * animation ends, it runs item_in_translate on cloud1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

class SlideAnimationListener implements Animation.AnimationListener {
    final HallView owner;

    SlideAnimationListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onAnimationEnd(Animation animation) {
        Animation animation2 = AnimationUtils.loadAnimation(OGWorld.instance, R.anim.item_in_translate);
        // Each run gets its own SlideEndAnimationListener, which posts the next event when
        // cloud1's slide ends.
        animation2.setAnimationListener(new SlideEndAnimationListener(this.owner));
        this.owner.cloud1.startAnimation(animation2);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        SoundManager.playGoldSound();
    }
}
