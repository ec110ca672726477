/*
 * WebChromeClient that only holds a reference to its WebDialog and overrides nothing.
 */
package unnamed;

import android.webkit.WebChromeClient;

/**
 * The dialog's chrome client; the page's alerts and progress use the defaults.
 */
class ChromeClient extends WebChromeClient {
	final WebDialog owner;

	ChromeClient(WebDialog webDialog) {
		owner = webDialog;
	}
}
