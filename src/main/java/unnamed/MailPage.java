/*
 * Reuses NoticePage's parser and list builder for mail. setMailData shows the list under page
 * number 7 and keeps the returned root, so that setMailDetail can fill its content text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.elteria.hbydmmr.R;

import org.json.JSONArray;

/**
 * Mail list (page 7, root id_notice_page), answered in the notices' shape.
 */
public class MailPage extends BaseView {
	private View root;

	public void setMailData(final String json) {
		JSONArray list = NoticePage.parseNotices(json);
		// A null list from parseNotices leaves the page and root as they were.
		if (list != null) {
			root = NoticePage.showList(R.id.id_notice_page, 7, list, 1114192, 1114145, false);
		}
	}

	public void setMailDetail(String content) {
		// Does nothing until a list has been shown and root is set.
		if (root != null) {
			((TextView) root.findViewById(R.id.notice_content)).setText(content);
		}
	}

	/** Pops page 7 when it is on top; HallController removes the view. */
	public void close() {
		if (HallController.getInstance().isCurrentPage(7)) {
			HallController.pageStack.remove(HallController.pageStack.size() - 1);
		}
	}

	public void handleBack() {
		EventBus.getInstance().post(1114145);
	}
}
