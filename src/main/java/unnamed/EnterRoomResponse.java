/*
 * Position server enter reply with an int result, the room host string at index 1, and then ints
 * for port, room id, state, reserved, rule type and game times at indexes 2 to 7.
 */
package unnamed;

/**
 * Position: enter room reply, 134243335.
 */
public final class EnterRoomResponse extends AbstractMessage {
	EnterRoomResponse() {
		super("isiiiiii");
	}

	public static EnterRoomResponseBuilder newBuilder() {
		return new EnterRoomResponseBuilder();
	}

	public int getResult() { return intAt(0); }
	public String getRoomHost() { return stringAt(1); }
	public int getRoomPort() { return intAt(2); }
	public int getRoomId() { return intAt(3); }
	public int getState() { return intAt(4); }
	public int getReserved() { return intAt(5); }
	public int getRuleType() { return intAt(6); }
	public int getGameTimes() { return intAt(7); }
}
