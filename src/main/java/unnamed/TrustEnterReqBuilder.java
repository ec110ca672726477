/*
 * Writes a TrustEnterReq's session id and reason into slots 0 and 1, the same slots its getters
 * read; each setter returns the builder for chaining, and build casts buildMessage's result.
 */
package unnamed;

public final class TrustEnterReqBuilder extends AbstractBuilder {
	TrustEnterReqBuilder() {
		super(new TrustEnterReq());
	}

	public TrustEnterReqBuilder setSessionId(int value) { set(0, value); return this; }
	public TrustEnterReqBuilder setReason(int value) { set(1, value); return this; }

	public TrustEnterReq build() {
		return (TrustEnterReq) buildMessage();
	}
}
