/*
 * Deal push with four ints (first seat, call type, game type and base score) followed by a
 * repeated PlayerSeatInfo list at index 4. The descriptor's M entry is paired with
 * PlayerSeatInfo's default instance.
 */
package unnamed;

/**
 * Game: deal push, 25415.
 */
public final class DealCardNtf extends AbstractMessage {
	DealCardNtf() {
		super("iiiiM", PlayerSeatInfo.getDefaultInstance());
	}

	public static DealCardNtfBuilder newBuilder() {
		return new DealCardNtfBuilder();
	}

	public int getFirstSeat() { return intAt(0); }
	/**
	 * Call type and game type map through their fromValue methods, with CALL_TYPE_SCORE and
	 * GAME_TYPE_NORMAL as the enumAt fallbacks.
	 */
	public CallTypeResult getCallType() { return enumAt(1, CallTypeResult::fromValue, CallTypeResult.CALL_TYPE_SCORE); }
	public GameTypeResult getGameType() { return enumAt(2, GameTypeResult::fromValue, GameTypeResult.GAME_TYPE_NORMAL); }
	public int getBaseScore() { return intAt(3); }
	public int getSeatCount() { return countOf(4); }
	public PlayerSeatInfo getSeatInfo(int index) { return itemAt(4, index); }
}
