/*
 * One room entry with fifteen fields read by index from the type string. The only nested message,
 * at index 13, is filled by the RoomStats default passed as the extra constructor argument.
 */
package unnamed;

/**
 * One room of RoomInfoResponse; startTime and endTime are the coin bounds.
 */
public final class Room extends AbstractMessage {
	private static final Room DEFAULT_INSTANCE = new Room();

	Room() {
		// The l letters sit at indices 4, 5, 6 and 14, the four long getters; the s letters sit at
		// 1 and 10.
		super("isiillliiisiiml", RoomStats.getDefaultInstance());
	}

	public static Room getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static RoomBuilder newBuilder() {
		return new RoomBuilder();
	}

	public int getId() { return intAt(0); }
	public String getName() { return stringAt(1); }
	public int getType() { return intAt(2); }
	public int getCategory() { return intAt(3); }
	public long getStartTime() { return longAt(4); }
	public long getEndTime() { return longAt(5); }
	public long getDelay() { return longAt(6); }
	public int getSortKey() { return intAt(7); }
	public int getIndex() { return intAt(8); }
	public int getGroup() { return intAt(9); }
	public String getLabel() { return stringAt(10); }
	public int getPriority() { return intAt(11); }
	public int getMinLevel() { return intAt(12); }
	public RoomStats getStats() { return messageAt(13); }
	public long getTimestamp() { return longAt(14); }
}
