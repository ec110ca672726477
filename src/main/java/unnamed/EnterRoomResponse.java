package unnamed;

/**
 * Position: enter room reply, 134243335; roomName and gameId are the room host and port.
 */
public final class EnterRoomResponse extends AbstractMessage {
	EnterRoomResponse() {
		super("isiiiiii");
	}

	public static EnterRoomResponseBuilder newBuilder() {
		return new EnterRoomResponseBuilder();
	}

	public int getResult() { return intAt(0); }
	public String getRoomName() { return stringAt(1); }
	public int getGameId() { return intAt(2); }
	public int getRoundCount() { return intAt(3); }
	public int getState() { return intAt(4); }
	public int getReserved() { return intAt(5); }
	public int getRuleType() { return intAt(6); }
	public int getGameTimes() { return intAt(7); }
}
