/*
 * Table state of ten ints, nested in SyncDataNtf, which passes this class's shared default
 * instance in its layout. Call type, call score and game type are kept as ints and become enums
 * only on read, through each enum's fromValue, with a named constant given to enumAt alongside it.
 */
package unnamed;

/**
 * Table state of SyncDataNtf.
 */
public final class SyncDataInfo extends AbstractMessage {
	private static final SyncDataInfo DEFAULT_INSTANCE = new SyncDataInfo();

	SyncDataInfo() {
		super("iiiiiiiiii");
	}

	public static SyncDataInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static SyncDataInfoBuilder newBuilder() {
		return new SyncDataInfoBuilder();
	}

	public int getStatus() { return intAt(0); }
	public int getLordSeat() { return intAt(1); }
	public int getCurrentSeat() { return intAt(2); }
	public CallTypeResult getCallType() { return enumAt(3, CallTypeResult::fromValue, CallTypeResult.CALL_TYPE_SCORE); }
	public CallScoreResult getCallScore() { return enumAt(4, CallScoreResult::fromValue, CallScoreResult.CALL_SCORE_0); }
	public int getFirstSeat() { return intAt(5); }
	public GameTypeResult getGameType() { return enumAt(6, GameTypeResult::fromValue, GameTypeResult.GAME_TYPE_NORMAL); }
	public int getLaiziCard() { return intAt(7); }
	public int getBaseMultiple() { return intAt(8); }
	public int getMultiple() { return intAt(9); }
}
