/*
 * Three int counters of a room at indices 0 to 2. Its default instance fills Room's nested stats
 * slot when a Room is constructed.
 */
package unnamed;

/**
 * Counters of a Room.
 */
public final class RoomStats extends AbstractMessage {
	private static final RoomStats DEFAULT_INSTANCE = new RoomStats();

	RoomStats() {
		super("iii");
	}

	public static RoomStats getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static RoomStatsBuilder newBuilder() {
		return new RoomStatsBuilder();
	}

	public int getMaxLevel() { return intAt(0); }
	public int getRewardCount() { return intAt(1); }
	public int getPlayerCount() { return intAt(2); }
}
