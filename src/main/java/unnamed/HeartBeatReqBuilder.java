/*
 * Builds a HeartBeatReq by writing the session id into index 0 of a fresh message, returning the
 * builder for chaining.
 */
package unnamed;

public final class HeartBeatReqBuilder extends AbstractBuilder {
	HeartBeatReqBuilder() {
		super(new HeartBeatReq());
	}

	public HeartBeatReqBuilder setSessionId(int value) { set(0, value); return this; }

	public HeartBeatReq build() {
		return (HeartBeatReq) buildMessage();
	}
}
