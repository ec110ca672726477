/*
 * Carries one int, the session id, in slot 0 of the layout "i".
 */
package unnamed;

/**
 * Game: leave request, 25347.
 */
public final class GameLeaveReq extends AbstractMessage {
	GameLeaveReq() {
		super("i");
	}

	public static GameLeaveReqBuilder newBuilder() {
		return new GameLeaveReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
}
