/*
 * Builds a GrabLordReq; setGrab stores the enum's getValue() and passes a null argument through,
 * so slot 1 can stay null.
 */
package unnamed;

public final class GrabLordReqBuilder extends AbstractBuilder {
	GrabLordReqBuilder() {
		super(new GrabLordReq());
	}

	public GrabLordReqBuilder setSessionId(int value) { set(0, value); return this; }
	public GrabLordReqBuilder setGrab(GrabLordResult value) { set(1, value == null ? null : value.getValue()); return this; }

	public GrabLordReq build() {
		return (GrabLordReq) buildMessage();
	}
}
