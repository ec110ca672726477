/*
 * Starts ChatManager's shared instance on click; the stored panel is never read.
 */
package unnamed;

import android.view.View;

class HallOpenListener implements View.OnClickListener {
    final HallButtonsPanel owner;

    HallOpenListener(HallButtonsPanel panel) {
        owner = panel;
    }

    @Override
    public void onClick(View view) {
		ChatManager.getInstance().start();
    }
}
