/*
 * Call score push laid out like the call lord push: seat, score, next seat and think time as ints
 * at indexes 0 to 3. The score is mapped through CallScoreResult.fromValue with CALL_SCORE_0 as
 * the fallback.
 */
package unnamed;

/**
 * Game: call score push, 25416.
 */
public final class CallScoreNtf extends AbstractMessage {
	CallScoreNtf() {
		super("iiii");
	}

	public static CallScoreNtfBuilder newBuilder() {
		return new CallScoreNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	public CallScoreResult getScore() { return enumAt(1, CallScoreResult::fromValue, CallScoreResult.CALL_SCORE_0); }
	public int getNextSeat() { return intAt(2); }
	public int getTimeThink() { return intAt(3); }
}
