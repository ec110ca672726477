/*
 * Shows rules in a WebView that is inflated into the shared UI layer on first use and reused after
 * that. Page 10 is pushed onto HallController.pageStack only when the view is built, and destroy
 * pops it only while 10 is still on top. The close button just posts an event through handleBack.
 */
package unnamed;

import android.view.LayoutInflater;
import android.webkit.WebView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * Help page (page 10, root info_page): the rules of the chosen mode from assets/html.
 */
public class HelpPage extends BaseView {
	private WebView webView;

	/** With no url (no mode chosen) the general rules are shown. */
	public void showHelp(String url) {
		// A null webView means the page is not built yet; later calls only load the new url into
		// the same view.
		if (webView == null) {
			LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.help_page, OGWorld.instance.uiLayer);
			HallController.pageStack.add(Integer.valueOf(10));
			webView = (WebView) OGWorld.instance.findViewById(R.id.help_web);
			OGWorld.instance.findViewById(R.id.help_close).setOnClickListener(v -> handleBack());
		}
		webView.loadUrl(url == null ? "file:///android_asset/html/newhelp_rule.html" : url);
	}

	/** Pops page 10 when it is on top and destroys the web view; HallController removes the view. */
	public void destroy() {
		if (HallController.getInstance().isCurrentPage(10)) {
			HallController.pageStack.remove(HallController.pageStack.size() - 1);
		}
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

	public void handleBack() {
		EventBus.getInstance().post(1114179);
	}
}
