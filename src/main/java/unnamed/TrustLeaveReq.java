/*
 * A one-field message whose session id sits in int slot 0, filled through the builder that
 * newBuilder returns.
 */
package unnamed;

/**
 * Game: trust leave request, 25354.
 */
public final class TrustLeaveReq extends AbstractMessage {
	TrustLeaveReq() {
		super("i");
	}

	public static TrustLeaveReqBuilder newBuilder() {
		return new TrustLeaveReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
}
