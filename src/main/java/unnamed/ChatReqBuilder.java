/*
 * Sets the type and content of a new ChatReq at the indexes its getters read; build returns the
 * message typed as ChatReq.
 */
package unnamed;

public final class ChatReqBuilder extends AbstractBuilder {
	ChatReqBuilder() {
		super(new ChatReq());
	}

	public ChatReqBuilder setType(int value) { set(0, value); return this; }
	public ChatReqBuilder setContent(String value) { set(1, value); return this; }

	public ChatReq build() {
		return (ChatReq) buildMessage();
	}
}
