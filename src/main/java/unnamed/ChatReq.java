/*
 * Chat request with the message type at index 0 and the content string at index 1; unlike the
 * push, it carries no seat.
 */
package unnamed;

/**
 * Game: chat request, 25355.
 */
public final class ChatReq extends AbstractMessage {
	ChatReq() {
		super("is");
	}

	public static ChatReqBuilder newBuilder() {
		return new ChatReqBuilder();
	}

	public int getType() { return intAt(0); }
	public String getContent() { return stringAt(1); }
}
