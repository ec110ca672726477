/*
 * Reply message read by index: result and info-type ints, then RoleInfo and ProfileInfo messages,
 * a repeated GameInfoItem list at 4, and a MemberInfo at 5. The four default instances are passed
 * in the order of the m and M letters in "iimmMm".
 */
package unnamed;

/**
 * Hall: player info reply, 134243206.
 */
public final class PlayerInfoAck extends AbstractMessage {
	PlayerInfoAck() {
		super("iimmMm", RoleInfo.getDefaultInstance(), ProfileInfo.getDefaultInstance(), GameInfoItem.getDefaultInstance(), MemberInfo.getDefaultInstance());
	}

	public static PlayerInfoAckBuilder newBuilder() {
		return new PlayerInfoAckBuilder();
	}

	public int getResult() { return intAt(0); }
	public int getInfoType() { return intAt(1); }
	public RoleInfo getRoleInfo() { return messageAt(2); }
	public ProfileInfo getProfile() { return messageAt(3); }
	public int getGameInfoCount() { return countOf(4); }
	public GameInfoItem getGameInfo(int index) { return itemAt(4, index); }
	public MemberInfo getMember() { return messageAt(5); }
}
