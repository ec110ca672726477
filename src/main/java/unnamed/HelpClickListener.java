/*
 * Keeps the MenuPanel it was made for and, on every click, hands that panel action code 4; it
 * holds no other state.
 */
package unnamed;

import android.view.View;

/**
 * Used by menuItem8. Closes the menu with action 4, which posts a help page message.
 */
class HelpClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    HelpClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(4);
    }
}
