/*
 * Polls the hall frame animation. Until its last frame shows, it asks the hall to schedule another
 * check. On the last frame it stops the animation and drops it, hides the gift shine and starts
 * the flash animation.
 */
package unnamed;

import android.view.View;

class FrameAnimationRunnable implements Runnable {
    final HallView owner;

    FrameAnimationRunnable(HallView hallView) {
        this.owner = hallView;
    }

    public void run() {
        int numberOfFrames = this.owner.hallAnimation.getNumberOfFrames();
        if (this.owner.hallAnimation.getCurrent() != this.owner.hallAnimation.getFrame(numberOfFrames - 1)) {
            this.owner.scheduleHide();
        } else if (this.owner.hallAnimation != null) {
            this.owner.hallAnimation.stop();
            this.owner.hallAnimation = null;
            this.owner.giftShine.setVisibility(View.GONE);
            this.owner.playFlashAnimation();
        }
    }
}
