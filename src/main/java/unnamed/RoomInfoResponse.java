/*
 * A result int plus a repeated list of Room entries at index 1, whose element default is Room's.
 * getRoomCount gives the size of the list and getRoom returns one entry by position.
 */
package unnamed;

/**
 * Position: room list reply, 134243336.
 */
public final class RoomInfoResponse extends AbstractMessage {
	RoomInfoResponse() {
		super("iM", Room.getDefaultInstance());
	}

	public static RoomInfoResponseBuilder newBuilder() {
		return new RoomInfoResponseBuilder();
	}

	public int getResult() { return intAt(0); }
	public int getRoomCount() { return countOf(1); }
	public Room getRoom(int index) { return itemAt(1, index); }
}
