/*
 * Listener for the show animation: it sets the panel's animating flag while the animation runs,
 * and on start schedules an AutoCloseTask on the panel's timer.
 */
package unnamed;

import android.view.animation.Animation;

class PanelShowAnimationListener implements Animation.AnimationListener {
    final MenuPanel panel;
    
    PanelShowAnimationListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Clearing the flag lets hide and showPanel run again.
        this.panel.animating = false;
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
        this.panel.animating = true;
        // Fires the auto-close message three seconds after the panel starts showing.
        final AutoCloseTask task = new AutoCloseTask(this);
        this.panel.autoCloseTimer.schedule(task, 3000L);
    }
}
