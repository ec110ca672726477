/*
 * Twelve int fields of a player's level and play record, read by index 0 to 11 in the order of the
 * all-int type string. One shared default instance is kept, and new values are built through
 * newBuilder.
 */
package unnamed;

/**
 * Level and play counts, in PlayerInfoAck and ModifyInfoReq.
 */
public final class ProfileInfo extends AbstractMessage {
	private static final ProfileInfo DEFAULT_INSTANCE = new ProfileInfo();

	ProfileInfo() {
		super("iiiiiiiiiiii");
	}

	public static ProfileInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static ProfileInfoBuilder newBuilder() {
		return new ProfileInfoBuilder();
	}

	public int getLevelScore() { return intAt(0); }
	public int getLevelValue() { return intAt(1); }
	public int getLevelTitleRaw() { return intAt(2); }
	public int getTotalCount() { return intAt(3); }
	public int getDrawCount() { return intAt(4); }
	public int getLoseCount() { return intAt(5); }
	public int getStreak() { return intAt(6); }
	public int getWinRateRaw() { return intAt(7); }
	public int getWinCountRaw() { return intAt(8); }
	public int getMaxStreak() { return intAt(9); }
	public int getEscapeCount() { return intAt(10); }
	public int getRunCount() { return intAt(11); }
}
