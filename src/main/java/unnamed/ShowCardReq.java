/*
 * Request message of two ints: the session id and the seat whose cards are shown.
 */
package unnamed;

/**
 * Game: show cards request, 25356.
 */
public final class ShowCardReq extends AbstractMessage {
	ShowCardReq() {
		super("ii");
	}

	public static ShowCardReqBuilder newBuilder() {
		return new ShowCardReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
	public int getSeat() { return intAt(1); }
}
