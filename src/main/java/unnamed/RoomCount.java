/*
 * A pair of ints, the room id at index 0 and the player count at index 1. Its shared default
 * instance is what RoomsCountsResponse passes for its repeated field.
 */
package unnamed;

/**
 * Player count of one room.
 */
public final class RoomCount extends AbstractMessage {
	private static final RoomCount DEFAULT_INSTANCE = new RoomCount();

	RoomCount() {
		super("ii");
	}

	public static RoomCount getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static RoomCountBuilder newBuilder() {
		return new RoomCountBuilder();
	}

	public int getRoomId() { return intAt(0); }
	public int getPlayerCount() { return intAt(1); }
}
