/*
 * Wraps one NotifyContent at index 0, with NotifyContent's default instance handed to the base
 * class. isInitialized is true only when has(0) reports that field present.
 */
package unnamed;

/**
 * Hall: notify push, 25482. content is required.
 */
public final class NotifyMsg extends AbstractMessage {
	NotifyMsg() {
		super("m", NotifyContent.getDefaultInstance());
	}

	public static NotifyMsgBuilder newBuilder() {
		return new NotifyMsgBuilder();
	}

	@Override
	public boolean isInitialized() {
		return has(0);
	}

	public NotifyContent getContent() { return messageAt(0); }
}
