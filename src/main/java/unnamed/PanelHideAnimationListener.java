/*
 * Listener for the hide animation: it marks the panel as animating on start, and on end clears the
 * flag and closes the panel with action 0, which posts the close message without a bundle.
 */
package unnamed;

import android.view.animation.Animation;

class PanelHideAnimationListener implements Animation.AnimationListener {
    final MenuPanel panel;
    
    PanelHideAnimationListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        this.panel.animating = false;
        this.panel.closeWithAction(0);
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
        this.panel.animating = true;
    }
}
