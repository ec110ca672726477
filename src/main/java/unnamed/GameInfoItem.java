/*
 * Reads one game's record from the layout "iiiiillMM". It holds five ints (game, score, wins,
 * losses, bets), two longs for beans and coins, then repeated AchieveGroup and TaskInfo messages
 * with count and index getters. DEFAULT_INSTANCE is a shared empty record for callers that need
 * one.
 */
package unnamed;

/**
 * Per-game record of PlayerInfoAck.
 */
public final class GameInfoItem extends AbstractMessage {
	private static final GameInfoItem DEFAULT_INSTANCE = new GameInfoItem();

	GameInfoItem() {
		// The two default instances are given in the order of the two M slots: achievements at 7,
		// tasks at 8.
		super("iiiiillMM", AchieveGroup.getDefaultInstance(), TaskInfo.getDefaultInstance());
	}

	public static GameInfoItem getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static GameInfoItemBuilder newBuilder() {
		return new GameInfoItemBuilder();
	}

	public int getGameId() { return intAt(0); }
	public int getScore() { return intAt(1); }
	public int getWinCount() { return intAt(2); }
	public int getLoseCount() { return intAt(3); }
	public int getBetCount() { return intAt(4); }
	public long getBeanValue() { return longAt(5); }
	public long getCoinValue() { return longAt(6); }
	public int getAchieveCount() { return countOf(7); }
	public AchieveGroup getAchieveGroup(int index) { return itemAt(7, index); }
	public int getTaskCount() { return countOf(8); }
	public TaskInfo getTask(int index) { return itemAt(8, index); }
}
