/*
 * Fills a new CallScoreNtf through chained setters, each writing the index its getter reads.
 */
package unnamed;

public final class CallScoreNtfBuilder extends AbstractBuilder {
	CallScoreNtfBuilder() {
		super(new CallScoreNtf());
	}

	public CallScoreNtfBuilder setSeat(int value) { set(0, value); return this; }
	/**
	 * Stores the score's getValue() number; a null score stores null, so the ternary avoids
	 * dereferencing it.
	 */
	public CallScoreNtfBuilder setScore(CallScoreResult value) { set(1, value == null ? null : value.getValue()); return this; }
	public CallScoreNtfBuilder setNextSeat(int value) { set(2, value); return this; }
	public CallScoreNtfBuilder setTimeThink(int value) { set(3, value); return this; }

	public CallScoreNtf build() {
		return (CallScoreNtf) buildMessage();
	}
}
