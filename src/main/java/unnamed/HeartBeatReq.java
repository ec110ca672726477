/*
 * Carries one int, the session id, at index 0; HeartBeatReqBuilder sets it on a fresh message.
 */
package unnamed;

/**
 * Game: heartbeat, 25345.
 */
public final class HeartBeatReq extends AbstractMessage {
	HeartBeatReq() {
		super("i");
	}

	public static HeartBeatReqBuilder newBuilder() {
		return new HeartBeatReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
}
