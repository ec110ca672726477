/*
 * Handles keys for a WebDialog, reading the dialog's webView field each time a key arrives.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key goes back in the page's history; with none left it is not consumed, so the dialog closes.
 */
class KeyListener implements View.OnKeyListener {
	final WebDialog owner;

	KeyListener(WebDialog webDialog) {
		owner = webDialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN goes back, so one press steps back one page instead of also acting on
		// the key-up.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && owner.webView.canGoBack()) {
			owner.webView.goBack();
			return true;
		}
		return false;
	}
}
