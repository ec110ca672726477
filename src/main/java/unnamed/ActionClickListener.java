/*
 * Click handler that closes the menu panel through AppUtils.closeMenuPanel each time its view is
 * tapped.
 */
package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final NetworkSettingsPanel owner;

    ActionClickListener(NetworkSettingsPanel menuPanel) {
        this.owner = menuPanel;
    }

    public void onClick(View view) {
        AppUtils.closeMenuPanel();
    }
}
