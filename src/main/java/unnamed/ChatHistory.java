/*
 * Process-wide holder of the current table's chat lines, created lazily on the first getInstance
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat lines of the current table, shown by the in-game chat module (0x230000).
 */
public class ChatHistory {
	private static ChatHistory instance;
	private final List<ChatEntry> messages = new ArrayList<ChatEntry>();

	public static ChatHistory getInstance() {
		if (instance == null) {
			instance = new ChatHistory();
		}
		return instance;
	}

	/**
	 * Returns the live list, not a copy, so callers add lines through it and see clear() take
	 * effect at once.
	 */
	public List<ChatEntry> getMessages() {
		return messages;
	}

	public void clear() {
		messages.clear();
	}
}
