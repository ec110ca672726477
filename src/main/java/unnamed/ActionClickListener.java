package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MenuPanel2 owner;

    ActionClickListener(MenuPanel2 menuPanel) {
        this.owner = menuPanel;
    }

    /**
     * Closes the menu panel through AppUtils without touching the owner panel.
     */
    public void onClick(View view) {
        AppUtils.closeMenuPanel();
    }
}
