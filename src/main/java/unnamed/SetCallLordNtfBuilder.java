/*
 * Fills a SetCallLordNtf field by field. Each setter writes the index its getter reads and returns
 * the builder for chaining, and build casts the result back.
 */
package unnamed;

public final class SetCallLordNtfBuilder extends AbstractBuilder {
	SetCallLordNtfBuilder() {
		super(new SetCallLordNtf());
	}

	public SetCallLordNtfBuilder setSeat(int value) { set(0, value); return this; }
	public SetCallLordNtfBuilder setNextSeat(int value) { set(1, value); return this; }
	public SetCallLordNtfBuilder setTimeThink(int value) { set(2, value); return this; }

	public SetCallLordNtf build() {
		return (SetCallLordNtf) buildMessage();
	}
}
