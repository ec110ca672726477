/*
 * Chat module fragment. On entry it saves the current screen as the return target, posts 1114146,
 * then posts the history text as 1114149. Each 2293766 event reposts the whole history as 1114182,
 * and the back key posts 1114150. The module reaches the page only through EventBus, so every
 * refresh sends the full history rather than the new line alone.
 */
package unnamed;

/**
 * Chat module (0x230000): shows the chat page with the chat history and refreshes it when a chat
 * message arrives (2293766). Closing the page ends the module.
 */
public class ChatManager extends BaseFragment {
	private static ChatManager instance;
	private int returnId;

	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	/** The history, one "sender: text" line a message. */
	private static Message2 historyMessage(int id) {
		StringBuilder text = new StringBuilder();
		for (ChatEntry entry : ChatHistory.getInstance().getMessages()) {
			// The separator is a full-width colon, and every line, the last one too, ends in a
			// newline. Example: entries (A, hi) and (B, ok) give "A：hi\nB：ok\n".
			text.append(entry.sender).append("：").append(entry.text).append('\n');
		}
		Message2 message = new Message2(id);
		message.setPayload(text.toString());
		return message;
	}

	@Override
	public void onEvent(Message2 msg) {
		if (msg.id == 2293766) {
			EventBus.getInstance().post(historyMessage(1114182));
		}
	}

	@Override
	protected void onEnter() {
		// Saved before anything is posted, so getReturnId reports the screen that was current when
		// the module opened.
		returnId = AppConfig.getCurrentScreen();
		EventBus.getInstance().post(1114146);
		EventBus.getInstance().post(historyMessage(1114149));
	}

	@Override
	protected void onExit() {
	}

	@Override
	public int getStateId() {
		return 2293760;
	}

	@Override
	public int getReturnId() {
		return returnId;
	}

	@Override
	public void onUserUpdated() {
	}

	@Override
	public void onBackPressed() {
		EventBus.getInstance().post(1114150);
	}
}
