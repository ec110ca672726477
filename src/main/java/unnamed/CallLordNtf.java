/*
 * Call lord push with four int fields: seat, call result, next seat and think time. getCallResult
 * maps field 1 through CallLordResult.fromValue, with CALL_LORD_NULL passed to enumAt as the
 * fallback.
 */
package unnamed;

/**
 * Game: call lord push, 25425.
 */
public final class CallLordNtf extends AbstractMessage {
	CallLordNtf() {
		super("iiii");
	}

	public static CallLordNtfBuilder newBuilder() {
		return new CallLordNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	public CallLordResult getCallResult() { return enumAt(1, CallLordResult::fromValue, CallLordResult.CALL_LORD_NULL); }
	public int getNextSeat() { return intAt(2); }
	public int getTimeThink() { return intAt(3); }
}
