/*
 * An outgoing room-list request with two strings, the user name at index 0 and the channel name at
 * index 1, made through newBuilder.
 */
package unnamed;

/**
 * Position: room list request, 25608.
 */
public final class RoomInfoRequest extends AbstractMessage {
	RoomInfoRequest() {
		super("ss");
	}

	public static RoomInfoRequestBuilder newBuilder() {
		return new RoomInfoRequestBuilder();
	}

	public String getUserName() { return stringAt(0); }
	public String getChannelName() { return stringAt(1); }
}
