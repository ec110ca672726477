/*
 * Position server enter request with ten fields at indexes 0 to 9: user name, user id, client
 * type, device id, room level, room mode, channel name, level, action call type and game type.
 */
package unnamed;

/**
 * Position: enter room request, 25607.
 */
public final class EnterRoomRequest extends AbstractMessage {
	EnterRoomRequest() {
		super("ssisiisiii");
	}

	public static EnterRoomRequestBuilder newBuilder() {
		return new EnterRoomRequestBuilder();
	}

	public String getUserName() { return stringAt(0); }
	public String getUserId() { return stringAt(1); }
	public int getClientType() { return intAt(2); }
	public String getDeviceId() { return stringAt(3); }
	public int getRoomLevel() { return intAt(4); }
	public int getRoomMode() { return intAt(5); }
	public String getChannelName() { return stringAt(6); }
	public int getLevel() { return intAt(7); }
	public int getActionCallType() { return intAt(8); }
	public int getGameType() { return intAt(9); }
}
