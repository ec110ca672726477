/*
 * Click handler that closes the menu panel with action code 6, which handleMenuAction maps to a
 * posted message.
 */
package unnamed;

import android.view.View;

class MenuItemSixClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    MenuItemSixClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(6);
    }
}
