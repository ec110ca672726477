/*
 * Reply message read by index through the "is" layout: an int result at 0 and a nickname string at
 * 1.
 */
package unnamed;

/**
 * Hall: modify player info reply, 134243207.
 */
public final class ModifyPlayerInfoAck extends AbstractMessage {
	ModifyPlayerInfoAck() {
		super("is");
	}

	public static ModifyPlayerInfoAckBuilder newBuilder() {
		return new ModifyPlayerInfoAckBuilder();
	}

	public int getResult() { return intAt(0); }
	public String getNickName() { return stringAt(1); }
}
