/*
 * Fills a new EnterRoomRequest; each chained setter writes the index its getter reads, and build
 * returns the message typed as EnterRoomRequest.
 */
package unnamed;

public final class EnterRoomRequestBuilder extends AbstractBuilder {
	EnterRoomRequestBuilder() {
		super(new EnterRoomRequest());
	}

	public EnterRoomRequestBuilder setUserName(String value) { set(0, value); return this; }
	public EnterRoomRequestBuilder setUserId(String value) { set(1, value); return this; }
	public EnterRoomRequestBuilder setClientType(int value) { set(2, value); return this; }
	/**
	 * The device id is the string at index 3, between the int client type and the int room level.
	 */
	public EnterRoomRequestBuilder setDeviceId(String value) { set(3, value); return this; }
	public EnterRoomRequestBuilder setRoomLevel(int value) { set(4, value); return this; }
	public EnterRoomRequestBuilder setRoomMode(int value) { set(5, value); return this; }
	/**
	 * The channel name is the string at index 6, following the descriptor's s at that position.
	 */
	public EnterRoomRequestBuilder setChannelName(String value) { set(6, value); return this; }
	public EnterRoomRequestBuilder setLevel(int value) { set(7, value); return this; }
	public EnterRoomRequestBuilder setActionCallType(int value) { set(8, value); return this; }
	public EnterRoomRequestBuilder setGameType(int value) { set(9, value); return this; }

	public EnterRoomRequest build() {
		return (EnterRoomRequest) buildMessage();
	}
}
