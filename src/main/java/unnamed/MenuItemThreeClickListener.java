package unnamed;

import android.view.View;

/**
 * Used by menuItem9. Closes the menu with action 3, which closes the chat manager.
 */
class MenuItemThreeClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    MenuItemThreeClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(3);
    }
}
