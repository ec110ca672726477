/*
 * Inflates the chat page into the UI layer once, records page 1 on HallController's page stack,
 * and wires the close button to post the same back event the module posts. setContent writes into
 * the text view found at show time. close undoes the stack push before ending ChatManager.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * Chat page (page 1, root chat_page): the chat text over the lobby.
 */
public class ChatPage extends BaseView {
	private TextView contentText;

	public void show() {
		// A chat_page view that is already present means the page is showing; returning here
		// avoids a second inflate and a second stack entry.
		if (AppUtils.findViewIndex(R.id.chat_page) != -1) {
			return;
		}
		LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.chat_page, OGWorld.instance.uiLayer);
		HallController.pageStack.add(Integer.valueOf(1));
		contentText = (TextView) OGWorld.instance.findViewById(R.id.chat_content);
		OGWorld.instance.findViewById(R.id.chat_close).setOnClickListener(v -> handleBack());
	}

	public void setContent(String content) {
		// Ignores content that arrives before show has found the view.
		if (contentText != null) {
			contentText.setText(content);
		}
	}

	/** Pops page 1 when it is on top and ends the chat module; HallController removes the view. */
	public void close() {
		if (HallController.getInstance().isCurrentPage(1)) {
			// Pops only the top entry, and only when it is page 1, so a page opened over the chat
			// page is left alone.
			HallController.pageStack.remove(HallController.pageStack.size() - 1);
		}
		ChatManager.getInstance().finish();
	}

	public void handleBack() {
		EventBus.getInstance().post(1114150);
	}
}
