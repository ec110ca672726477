/*
 * Fills a new EnterRoomReq; the setters chain and write the same indexes the getters read, so
 * getters and setters share one layout.
 */
package unnamed;

public final class EnterRoomReqBuilder extends AbstractBuilder {
	EnterRoomReqBuilder() {
		super(new EnterRoomReq());
	}

	/**
	 * The token goes in as a ByteString at index 0.
	 */
	public EnterRoomReqBuilder setToken(ByteString value) { set(0, value); return this; }
	public EnterRoomReqBuilder setRoomId(int value) { set(1, value); return this; }
	public EnterRoomReqBuilder setUserId(String value) { set(2, value); return this; }
	public EnterRoomReqBuilder setNickname(String value) { set(3, value); return this; }
	public EnterRoomReqBuilder setHeadUrl(String value) { set(4, value); return this; }
	public EnterRoomReqBuilder setPlatform(int value) { set(5, value); return this; }
	public EnterRoomReqBuilder setChannel(int value) { set(6, value); return this; }
	public EnterRoomReqBuilder setGameType(int value) { set(7, value); return this; }
	public EnterRoomReqBuilder setAccountName(String value) { set(8, value); return this; }
	public EnterRoomReqBuilder setLevel(int value) { set(9, value); return this; }
	public EnterRoomReqBuilder setFlag(int value) { set(10, value); return this; }
	/**
	 * The device id at index 11 sits between the int flag and the int network type, matching the
	 * descriptor's s at position 11.
	 */
	public EnterRoomReqBuilder setDeviceId(String value) { set(11, value); return this; }
	public EnterRoomReqBuilder setNetworkType(int value) { set(12, value); return this; }

	public EnterRoomReq build() {
		return (EnterRoomReq) buildMessage();
	}
}
