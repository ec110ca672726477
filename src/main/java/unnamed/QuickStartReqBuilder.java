/*
 * Builds a QuickStartReq; setUserId writes index 0 and setRoomId writes index 1, matching the
 * getters, and each returns the builder for chaining.
 */
package unnamed;

public final class QuickStartReqBuilder extends AbstractBuilder {
	QuickStartReqBuilder() {
		super(new QuickStartReq());
	}

	public QuickStartReqBuilder setUserId(String value) { set(0, value); return this; }
	public QuickStartReqBuilder setRoomId(int value) { set(1, value); return this; }

	public QuickStartReq build() {
		return (QuickStartReq) buildMessage();
	}
}
