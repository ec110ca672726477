/*
 * The only field is a repeated list of RoomCount at index 0. getCount gives its size and
 * getRoomCount returns one entry by position.
 */
package unnamed;

/**
 * Position: player counts reply, 134243334.
 */
public final class RoomsCountsResponse extends AbstractMessage {
	RoomsCountsResponse() {
		super("M", RoomCount.getDefaultInstance());
	}

	public static RoomsCountsResponseBuilder newBuilder() {
		return new RoomsCountsResponseBuilder();
	}

	public int getCount() { return countOf(0); }
	public RoomCount getRoomCount(int index) { return itemAt(0, index); }
}
