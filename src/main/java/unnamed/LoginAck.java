/*
 * Reads each reply field by index, and each letter of the layout string matches its getter: i goes
 * to intAt, s to stringAt and l to longAt. For example, index 4 is l and is read as
 * getMemberSeconds.
 */
package unnamed;

/**
 * Hall: login reply, 134243201.
 */
public final class LoginAck extends AbstractMessage {
	LoginAck() {
		super("issillislsl");
	}

	public static LoginAckBuilder newBuilder() {
		return new LoginAckBuilder();
	}

	public int getResult() { return intAt(0); }
	public String getMessage() { return stringAt(1); }
	public String getPositionIp() { return stringAt(2); }
	public int getPositionPort() { return intAt(3); }
	public long getMemberSeconds() { return longAt(4); }
	public long getCreateTime() { return longAt(5); }
	public int getVipType() { return intAt(6); }
	public String getHeadImgUrl() { return stringAt(7); }
	public long getBean() { return longAt(8); }
	public String getNickName() { return stringAt(9); }
	public long getBalance() { return longAt(10); }
}
