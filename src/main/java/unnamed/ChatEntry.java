/*
 * Immutable pair of sender and text, set once in the constructor; ChatManager prints each entry as
 * one line.
 */
package unnamed;

/**
 * One line of the in-game chat: who said it and what.
 */
public class ChatEntry {
	public final String sender;
	public final String text;

	public ChatEntry(String sender, String text) {
		this.sender = sender;
		this.text = text;
	}
}
