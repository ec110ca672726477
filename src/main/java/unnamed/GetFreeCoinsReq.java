/*
 * Request with the user id in slot 0 and the room id in slot 1, created through
 * GetFreeCoinsReqBuilder.
 */
package unnamed;

/**
 * Room: free coins request, 25238.
 */
public final class GetFreeCoinsReq extends AbstractMessage {
	GetFreeCoinsReq() {
		super("si");
	}

	public static GetFreeCoinsReqBuilder newBuilder() {
		return new GetFreeCoinsReqBuilder();
	}

	public String getUserId() { return stringAt(0); }
	public int getRoomId() { return intAt(1); }
}
