/*
 * Builds a Room with chained setters, each writing the index its getter reads: ints, strings and
 * longs at their positions in the type string, and a RoomStats message at index 13.
 */
package unnamed;

public final class RoomBuilder extends AbstractBuilder {
	RoomBuilder() {
		super(new Room());
	}

	public RoomBuilder setId(int value) { set(0, value); return this; }
	public RoomBuilder setName(String value) { set(1, value); return this; }
	public RoomBuilder setType(int value) { set(2, value); return this; }
	public RoomBuilder setCategory(int value) { set(3, value); return this; }
	public RoomBuilder setStartTime(long value) { set(4, value); return this; }
	public RoomBuilder setEndTime(long value) { set(5, value); return this; }
	public RoomBuilder setDelay(long value) { set(6, value); return this; }
	public RoomBuilder setSortKey(int value) { set(7, value); return this; }
	public RoomBuilder setIndex(int value) { set(8, value); return this; }
	public RoomBuilder setGroup(int value) { set(9, value); return this; }
	public RoomBuilder setLabel(String value) { set(10, value); return this; }
	public RoomBuilder setPriority(int value) { set(11, value); return this; }
	public RoomBuilder setMinLevel(int value) { set(12, value); return this; }
	public RoomBuilder setStats(RoomStats value) { set(13, value); return this; }
	/**
	 * The timestamp is the last field, at index 14, after the stats message.
	 */
	public RoomBuilder setTimestamp(long value) { set(14, value); return this; }

	public Room build() {
		return (Room) buildMessage();
	}
}
