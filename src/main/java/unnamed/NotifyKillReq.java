/*
 * Message holding one int result at index 0, per its "i" layout.
 */
package unnamed;

/**
 * Room: kill push, 25241.
 */
public final class NotifyKillReq extends AbstractMessage {
	NotifyKillReq() {
		super("i");
	}

	public static NotifyKillReqBuilder newBuilder() {
		return new NotifyKillReqBuilder();
	}

	public int getResult() { return intAt(0); }
}
