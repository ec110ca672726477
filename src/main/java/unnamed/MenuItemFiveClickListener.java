/*
 * Click handler that closes the menu panel with action code 5, the feedback case in
 * handleMenuAction.
 */
package unnamed;

import android.view.View;

class MenuItemFiveClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    MenuItemFiveClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(5);
    }
}
