/*
 * Message with an int reason at index 0 and a long recommend at index 1, per the "il" layout.
 */
package unnamed;

/**
 * Room: leave game push, 25236.
 */
public final class NotifyLeaveGameReq extends AbstractMessage {
	NotifyLeaveGameReq() {
		super("il");
	}

	public static NotifyLeaveGameReqBuilder newBuilder() {
		return new NotifyLeaveGameReqBuilder();
	}

	public int getReason() { return intAt(0); }
	public long getRecommend() { return longAt(1); }
}
