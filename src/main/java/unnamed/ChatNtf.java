/*
 * Chat push with the sender's seat and the message type as ints at indexes 0 and 1 and the content
 * string at 2, filled through ChatNtfBuilder.
 */
package unnamed;

/**
 * Game: chat push, 25424; type -1 is text.
 */
public final class ChatNtf extends AbstractMessage {
	ChatNtf() {
		super("iis");
	}

	public static ChatNtfBuilder newBuilder() {
		return new ChatNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	public int getType() { return intAt(1); }
	public String getContent() { return stringAt(2); }
}
