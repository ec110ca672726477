/*
 * Click handler for the area outside the panel; it starts the panel's hide animation.
 */
package unnamed;

import android.view.View;

class PanelHideClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    PanelHideClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.hide();
    }
}
