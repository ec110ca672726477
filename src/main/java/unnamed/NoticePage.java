/*
 * Shows the notice list and its details. setNoticeData parses the server JSON, and on success
 * showList inflates or reuses the list page and fills it with titles. Tapping a title posts the
 * notice content as an event, and setNoticeDetail writes that content into the page kept in root.
 * parseNotices and showList are static and take the page id, root id and event ids as parameters,
 * so other pages can reuse them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice list (page 2, root id_bag_page). Opening a notice shows its content and marks it read.
 */
public class NoticePage extends BaseView {
	/**
	 * Set only when a list is shown successfully, and kept after close. Until then setNoticeDetail
	 * does nothing.
	 */
	private View root;

	public void setNoticeData(final String json) {
		JSONArray list = parseNotices(json);
		if (list != null) {
			// The list opens page 2 in root id_bag_page; taps post 1114156, the close button posts
			// 1114152, and notices are marked read.
			root = showList(R.id.id_bag_page, 2, list, 1114156, 1114152, true);
		}
	}

	public void setNoticeDetail(String content) {
		if (root != null) {
			((TextView) root.findViewById(R.id.notice_content)).setText(content);
		}
	}

	/** Pops page 2 when it is on top; HallController removes the view. */
	public void close() {
		// The top of pageStack is popped only when page 2 is current, so a call while another page
		// is on top leaves the stack unchanged.
		if (HallController.getInstance().isCurrentPage(2)) {
			HallController.pageStack.remove(HallController.pageStack.size() - 1);
		}
	}

	public void handleBack() {
		EventBus.getInstance().post(1114152);
	}

	/** The NoticeList of a {Result, NoticeList} answer, or null after the failure box when Result is not 1. */
	static JSONArray parseNotices(String json) {
		try {
			JSONObject data = new JSONObject(json);
			// A missing Result or NoticeList, or malformed JSON, throws JSONException and falls
			// through to the failure box, the same as a Result other than 1.
			if (data.getInt("Result") == 1) {
				return data.getJSONArray("NoticeList");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MessageBoxManager.getInstance().showTitledMessage("提示", "加载数据失败");
		return null;
	}

	/**
	 * Shows the titles of list in the page rootId (pushing pageId when it opens). Tapping one posts
	 * openEvent with its content, after marking it read when markRead; the close button posts closeEvent.
	 */
	static View showList(int rootId, int pageId, final JSONArray list, final int openEvent, final int closeEvent,
			final boolean markRead) {
		// An existing page with this id is reused, so pageId is pushed only on the first open and
		// repeat calls only refresh the titles.
		View root = OGWorld.instance.uiLayer.findViewById(rootId);
		if (root == null) {
			root = LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.notice_list, OGWorld.instance.uiLayer, false);
			root.setId(rootId);
			OGWorld.instance.uiLayer.addView(root);
			HallController.pageStack.add(Integer.valueOf(pageId));
		}
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.length(); i++) {
			// Titles are built by position, so list item i always matches JSONArray entry i when
			// tapped.
			titles.add(list.optJSONObject(i).optString("Title"));
		}
		ListView listView = (ListView) root.findViewById(R.id.notice_list);
		listView.setAdapter(new ArrayAdapter<String>(OGWorld.instance, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener((parent, view, position, id) -> {
			JSONObject item = list.optJSONObject(position);
			if (markRead) {
				// The notice Id is stored with the value "1" before 1114193 is posted, so
				// listeners see it already marked. For {"Id":"7","Title":"A","Content":"x"}, key
				// "7" becomes "1", then openEvent is posted carrying "x".
				AppUtils.savePreference(item.optString("Id"), "1");
				EventBus.getInstance().post(1114193);
			}
			Message2 message = new Message2(openEvent);
			message.setPayload(item.optString("Content"));
			EventBus.getInstance().post(message);
		});
		root.findViewById(R.id.notice_close).setOnClickListener(v -> EventBus.getInstance().post(closeEvent));
		return root;
	}
}
