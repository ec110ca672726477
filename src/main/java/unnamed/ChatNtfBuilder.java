/*
 * Fills a new ChatNtf: seat, type and content go to indexes 0, 1 and 2, which its getters read,
 * and build returns the message typed as ChatNtf.
 */
package unnamed;

public final class ChatNtfBuilder extends AbstractBuilder {
	ChatNtfBuilder() {
		super(new ChatNtf());
	}

	public ChatNtfBuilder setSeat(int value) { set(0, value); return this; }
	public ChatNtfBuilder setType(int value) { set(1, value); return this; }
	public ChatNtfBuilder setContent(String value) { set(2, value); return this; }

	public ChatNtf build() {
		return (ChatNtf) buildMessage();
	}
}
