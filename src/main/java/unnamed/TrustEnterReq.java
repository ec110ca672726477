/*
 * Holds two ints for the "ii" layout passed to AbstractMessage, the session id in slot 0 and the
 * reason in slot 1; newBuilder returns the builder that fills them.
 */
package unnamed;

/**
 * Game: trust enter request, 25353.
 */
public final class TrustEnterReq extends AbstractMessage {
	TrustEnterReq() {
		super("ii");
	}

	public static TrustEnterReqBuilder newBuilder() {
		return new TrustEnterReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
	public int getReason() { return intAt(1); }
}
