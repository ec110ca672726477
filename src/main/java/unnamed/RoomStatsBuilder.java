/*
 * Builds a RoomStats; each setter writes the index its getter reads and returns the builder, and
 * build casts the result back.
 */
package unnamed;

public final class RoomStatsBuilder extends AbstractBuilder {
	RoomStatsBuilder() {
		super(new RoomStats());
	}

	public RoomStatsBuilder setMaxLevel(int value) { set(0, value); return this; }
	public RoomStatsBuilder setRewardCount(int value) { set(1, value); return this; }
	public RoomStatsBuilder setPlayerCount(int value) { set(2, value); return this; }

	public RoomStats build() {
		return (RoomStats) buildMessage();
	}
}
