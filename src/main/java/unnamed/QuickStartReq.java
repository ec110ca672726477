/*
 * A request with the user id string at index 0 and the room id int at index 1, as the type string
 * lays them out.
 */
package unnamed;

/**
 * Room: quick start request, 25219.
 */
public final class QuickStartReq extends AbstractMessage {
	QuickStartReq() {
		super("si");
	}

	public static QuickStartReqBuilder newBuilder() {
		return new QuickStartReqBuilder();
	}

	public String getUserId() { return stringAt(0); }
	public int getRoomId() { return intAt(1); }
}
