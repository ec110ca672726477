/*
 * Click handler that asks the given MenuPanel to close with action 3; the panel is the only state
 * it keeps.
 */
package unnamed;

import android.view.View;

/**
 * Used by menuItem9. Closes the menu with action 3, which closes the chat manager.
 */
class ChatClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    ChatClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(3);
    }
}
