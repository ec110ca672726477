/*
 * Reads the enter request's layout "ssb": the nickname and user id strings in slots 0 and 1, and
 * the login key as a ByteString in slot 2.
 */
package unnamed;

/**
 * Game: enter request, 25346.
 */
public final class GameEnterReq extends AbstractMessage {
	GameEnterReq() {
		super("ssb");
	}

	public static GameEnterReqBuilder newBuilder() {
		return new GameEnterReqBuilder();
	}

	public String getNickName() { return stringAt(0); }
	public String getUserId() { return stringAt(1); }
	public ByteString getLoginKey() { return bytesAt(2); }
}
