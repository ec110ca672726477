/*
 * Per-seat result: an int score, three long gold amounts at 1 to 3, an int bonus, and a HandCards
 * message at 5. The HandCards default instance is passed to the base class for the layout's only m
 * field.
 */
package unnamed;

/**
 * One seat of GameResultNtf.
 */
public final class PlayerResult extends AbstractMessage {
	/**
	 * Created once when the class loads, and shared by every getDefaultInstance call.
	 */
	private static final PlayerResult DEFAULT_INSTANCE = new PlayerResult();

	PlayerResult() {
		super("illlim", HandCards.getDefaultInstance());
	}

	public static PlayerResult getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static PlayerResultBuilder newBuilder() {
		return new PlayerResultBuilder();
	}

	public int getScore() { return intAt(0); }
	public long getCoin() { return longAt(1); }
	public long getLossGold() { return longAt(2); }
	public long getTotalGold() { return longAt(3); }
	public int getBonus() { return intAt(4); }
	public HandCards getCards() { return messageAt(5); }
}
