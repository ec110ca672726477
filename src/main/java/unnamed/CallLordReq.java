/*
 * Call lord request with the session id at index 0 and the player's call at index 1. The call is
 * read back as a CallLordResult, with CALL_LORD_NULL as enumAt's fallback.
 */
package unnamed;

/**
 * Game: call lord request, 25350.
 */
public final class CallLordReq extends AbstractMessage {
	CallLordReq() {
		super("ii");
	}

	public static CallLordReqBuilder newBuilder() {
		return new CallLordReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
	public CallLordResult getCall() { return enumAt(1, CallLordResult::fromValue, CallLordResult.CALL_LORD_NULL); }
}
