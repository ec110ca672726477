/*
 * Request pairing a session id with the chosen GrabLordResult; the enum is held as its int value
 * and decoded with a GRAB_LORD_NO_QUA fallback.
 */
package unnamed;

/**
 * Game: grab lord request, 25351.
 */
public final class GrabLordReq extends AbstractMessage {
	GrabLordReq() {
		super("ii");
	}

	public static GrabLordReqBuilder newBuilder() {
		return new GrabLordReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
	public GrabLordResult getGrab() { return enumAt(1, GrabLordResult::fromValue, GrabLordResult.GRAB_LORD_NO_QUA); }
}
