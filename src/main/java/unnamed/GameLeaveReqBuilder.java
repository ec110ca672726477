/*
 * Writes the leave request's only slot, the session id, and builds the request.
 */
package unnamed;

public final class GameLeaveReqBuilder extends AbstractBuilder {
	GameLeaveReqBuilder() {
		super(new GameLeaveReq());
	}

	public GameLeaveReqBuilder setSessionId(int value) { set(0, value); return this; }

	public GameLeaveReq build() {
		return (GameLeaveReq) buildMessage();
	}
}
