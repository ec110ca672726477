/*
 * Writes the session id into slot 0 of a new TrustLeaveReq, the slot getSessionId reads; build
 * returns it typed.
 */
package unnamed;

public final class TrustLeaveReqBuilder extends AbstractBuilder {
	TrustLeaveReqBuilder() {
		super(new TrustLeaveReq());
	}

	public TrustLeaveReqBuilder setSessionId(int value) { set(0, value); return this; }

	public TrustLeaveReq build() {
		return (TrustLeaveReq) buildMessage();
	}
}
