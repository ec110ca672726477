/*
 * Fills a new CallLordNtf through chained setters, each writing the index its getter reads.
 */
package unnamed;

public final class CallLordNtfBuilder extends AbstractBuilder {
	CallLordNtfBuilder() {
		super(new CallLordNtf());
	}

	public CallLordNtfBuilder setSeat(int value) { set(0, value); return this; }
	/**
	 * Stores the enum's getValue() number; a null enum stores null instead of failing on the call.
	 */
	public CallLordNtfBuilder setCallResult(CallLordResult value) { set(1, value == null ? null : value.getValue()); return this; }
	public CallLordNtfBuilder setNextSeat(int value) { set(2, value); return this; }
	public CallLordNtfBuilder setTimeThink(int value) { set(3, value); return this; }

	public CallLordNtf build() {
		return (CallLordNtf) buildMessage();
	}
}
