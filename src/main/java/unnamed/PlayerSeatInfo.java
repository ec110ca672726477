/*
 * A read-only view of one seat's state, laid out by the type string passed to the constructor,
 * where each getter reads the index of its letter (i for an int, m for a nested message). Enum
 * fields are kept as plain ints and turned back into enums through fromValue, with a fallback
 * constant handed to enumAt for each one.
 */
package unnamed;

/**
 * One seat of DealCardNtf and SyncDataNtf.
 */
public final class PlayerSeatInfo extends AbstractMessage {
	private static final PlayerSeatInfo DEFAULT_INSTANCE = new PlayerSeatInfo();

	PlayerSeatInfo() {
		// The two message defaults fill the m slots in order: HandCards for index 6 and TableCards
		// for index 7.
		super("iiiiiimmiiii", HandCards.getDefaultInstance(), TableCards.getDefaultInstance());
	}

	public static PlayerSeatInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static PlayerSeatInfoBuilder newBuilder() {
		return new PlayerSeatInfoBuilder();
	}

	/**
	 * PlayerSeatInfoBuilder stores this as the enum's getValue int; UN_TRUST is the fallback given
	 * to enumAt.
	 */
	public TrustState getTrustState() { return enumAt(0, TrustState::fromValue, TrustState.UN_TRUST); }
	public int getOffline() { return intAt(1); }
	public int getTimeThink() { return intAt(2); }
	public CallScoreResult getCallScore() { return enumAt(3, CallScoreResult::fromValue, CallScoreResult.CALL_SCORE_0); }
	public CallLordResult getCallLord() { return enumAt(4, CallLordResult::fromValue, CallLordResult.CALL_LORD_NULL); }
	public GrabLordResult getGrabLord() { return enumAt(5, GrabLordResult::fromValue, GrabLordResult.GRAB_LORD_NO_QUA); }
	public HandCards getHandCards() { return messageAt(6); }
	public TableCards getTableCards() { return messageAt(7); }
	public TableCardTypeResult getPassFlag() { return enumAt(8, TableCardTypeResult::fromValue, TableCardTypeResult.TABLE_CARD_TYPE_NORMAL); }
	public int getShowCard() { return intAt(9); }
	public int getTalkState() { return intAt(10); }
	public int getForbidTime() { return intAt(11); }
}
