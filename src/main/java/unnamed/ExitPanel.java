/*
 * Opens the table's menu and chat panels inside the world's uiLayer and turns their clicks into
 * game actions. One shared instance is the click listener of every button it adds, so onClick
 * tells the buttons apart by view id. open adds nothing when the panel is already present, and any
 * click closes both panels before it acts. Chat buttons become chat requests; the menu's buttons
 * post bus events or ask PanelManager for the cost panel.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * The table's panels in uiLayer, closed by a choice or a tap outside: the menu (exitpanel: trust,
 * props and leaving) and the chat (chatpanel: the 12 phrases and the 12 emotions).
 */
public class ExitPanel implements View.OnClickListener {
	private static ExitPanel instance;

	public static ExitPanel getInstance() {
		if (instance == null) {
			instance = new ExitPanel();
		}
		return instance;
	}

	public void show() {
		open(R.id.exitpanel, R.layout.exitpanel_layout, R.id.exitpanel, R.id.exitpanel_trust, R.id.exitpanel_prop, R.id.exitpanel_exit);
	}

	/** A button per phrase and per emotion; each has the id of its text (the 24 ids are consecutive). */
	public void showChat() {
		View root = open(R.id.chatpanel, R.layout.chatpanel_layout, R.id.chatpanel);
		// root is null when the chat panel was already open, so the loop adds no second set of
		// buttons.
		for (int i = 0; root != null && i < 24; i++) {
			Button b = new Button(root.getContext());
			// The id is chat_message1 + i and doubles as the string id of the text. onClick gets i
			// back by subtraction, and an i below 12 puts the button in the phrases row.
			b.setId(R.string.chat_message1 + i);
			b.setText(b.getId());
			b.setTextColor(Color.WHITE);
			b.setBackgroundResource(R.drawable.btn_bg);
			b.setOnClickListener(this);
			((ViewGroup) root.findViewById(i < 12 ? R.id.chatpanel_phrases : R.id.chatpanel_emotions)).addView(b);
		}
	}

	/** Adds the panel's layout unless it is open (then null); the given views take clicks. */
	private View open(int id, int layout, int... clickable) {
		// findViewIndex gives -1 when no view has the id.
		if (AppUtils.findViewIndex(id) != -1) {
			return null;
		}
		// The layout is inflated with attachToRoot false and then added, so the root gets layout
		// params from uiLayer and is returned itself.
		View root = LayoutInflater.from(OGWorld.instance.appContext).inflate(layout, OGWorld.instance.uiLayer, false);
		OGWorld.instance.uiLayer.addView(root);
		for (int v : clickable) {
			root.findViewById(v).setOnClickListener(this);
		}
		return root;
	}

	public void close() {
		AppUtils.removeViewById(R.id.exitpanel);
		AppUtils.removeViewById(R.id.chatpanel);
	}

	@Override
	public void onClick(View view) {
		// Closing first means every choice, a chat included, dismisses the open panel.
		close();
		// Example: the button with id chat_message1 + 14 gives chat 14, an emotion, sent as type 2
		// with empty text; chat 3 is a phrase, sent as -1 with its string.
		int chat = view.getId() - R.string.chat_message1;
		// Any other id is not a chat button and falls through to the menu checks.
		if (chat >= 0 && chat < 24) {
			// a phrase goes as text (type -1), an emotion as its index
			GameSocketConn.getInstance().sendChatReq(chat < 12 ? -1 : chat - 12, chat < 12 ? OGWorld.instance.getString(view.getId()) : "");
		} else if (view.getId() == R.id.exitpanel_trust) {
			EventBus.getInstance().post(16711698);
		} else if (view.getId() == R.id.exitpanel_prop) {
			PanelManager.getInstance().requestCostPanel();
		} else if (view.getId() == R.id.exitpanel_exit) {
			EventBus.getInstance().post(16711697);
		}
	}
}
