/*
 * Click handler for the panel's toggle button; like tapping outside, it only starts the hide
 * animation.
 */
package unnamed;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    PanelToggleClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.hide();
    }
}
