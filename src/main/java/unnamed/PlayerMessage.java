/*
 * Fifteen fields read by index, one per letter of "sislisiiiiiilii": strings at 0, 2 and 5, longs
 * at 3 and 12, and ints everywhere else. A getter here and its setter in PlayerMessageBuilder must
 * use the same index, so the index counts, not the name.
 */
package unnamed;

/**
 * One player of StartGameReq.
 */
public final class PlayerMessage extends AbstractMessage {
	/**
	 * Created once when the class loads, and always returned by getDefaultInstance.
	 */
	private static final PlayerMessage DEFAULT_INSTANCE = new PlayerMessage();

	PlayerMessage() {
		super("sislisiiiiiilii");
	}

	public static PlayerMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static PlayerMessageBuilder newBuilder() {
		return new PlayerMessageBuilder();
	}

	public String getUserId() { return stringAt(0); }
	public int getSeat() { return intAt(1); }
	public String getTitle() { return stringAt(2); }
	public long getBestScore() { return longAt(3); }
	public int getRounds() { return intAt(4); }
	public String getMark() { return stringAt(5); }
	public int getWinCount() { return intAt(6); }
	public int getDrawCount() { return intAt(7); }
	public int getLossCount() { return intAt(8); }
	public int getStreak() { return intAt(9); }
	public int getSide() { return intAt(10); }
	public int getAvatar() { return intAt(11); }
	public long getTotalGold() { return longAt(12); }
	public int getCompleteCount() { return intAt(13); }
	public int getAllCount() { return intAt(14); }
}
