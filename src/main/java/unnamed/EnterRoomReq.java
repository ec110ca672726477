/*
 * Room enter request of thirteen fields: the token bytes at index 0, then ints and strings in
 * descriptor order up to the network type at index 12. It is built through EnterRoomReqBuilder.
 */
package unnamed;

/**
 * Room: enter request, 25217.
 */
public final class EnterRoomReq extends AbstractMessage {
	EnterRoomReq() {
		super("bisssiiisiisi");
	}

	public static EnterRoomReqBuilder newBuilder() {
		return new EnterRoomReqBuilder();
	}

	/**
	 * The token is a ByteString, matching the leading b of the descriptor.
	 */
	public ByteString getToken() { return bytesAt(0); }
	public int getRoomId() { return intAt(1); }
	public String getUserId() { return stringAt(2); }
	public String getNickname() { return stringAt(3); }
	public String getHeadUrl() { return stringAt(4); }
	public int getPlatform() { return intAt(5); }
	public int getChannel() { return intAt(6); }
	public int getGameType() { return intAt(7); }
	/**
	 * The account name at index 8 is a string placed between the int game type and the int level,
	 * following the descriptor's s at that position.
	 */
	public String getAccountName() { return stringAt(8); }
	public int getLevel() { return intAt(9); }
	public int getFlag() { return intAt(10); }
	public String getDeviceId() { return stringAt(11); }
	public int getNetworkType() { return intAt(12); }
}
