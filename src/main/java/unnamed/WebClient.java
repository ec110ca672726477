/*
 * Hooks the dialog's WebView so that every link loads in the same view, and so that each finished
 * page asks the owning WebDialog to refresh its navigation buttons.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the dialog's web view and refreshes the back/forward icons after each page.
 */
class WebClient extends WebViewClient {
	final WebDialog owner;

	WebClient(WebDialog webDialog) {
		owner = webDialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView the app has taken the load, which it started itself with
		// loadUrl.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.updateNavButtons();
	}
}
