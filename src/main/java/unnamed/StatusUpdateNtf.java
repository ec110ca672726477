/*
 * Message of one int status, read from field 0.
 */
package unnamed;

/**
 * Game: status push, 25409.
 */
public final class StatusUpdateNtf extends AbstractMessage {
	StatusUpdateNtf() {
		super("i");
	}

	public static StatusUpdateNtfBuilder newBuilder() {
		return new StatusUpdateNtfBuilder();
	}

	public int getStatus() { return intAt(0); }
}
