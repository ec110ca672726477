/*
 * Builds a CallLordReq; setCall stores the enum's getValue() number, or null when given null, so
 * getCall can map it back.
 */
package unnamed;

public final class CallLordReqBuilder extends AbstractBuilder {
	CallLordReqBuilder() {
		super(new CallLordReq());
	}

	public CallLordReqBuilder setSessionId(int value) { set(0, value); return this; }
	public CallLordReqBuilder setCall(CallLordResult value) { set(1, value == null ? null : value.getValue()); return this; }

	public CallLordReq build() {
		return (CallLordReq) buildMessage();
	}
}
