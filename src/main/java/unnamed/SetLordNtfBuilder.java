/*
 * Builds a SetLordNtf. setBottomCards takes a whole HandCards message for slot 2 and the other
 * slots are ints; every setter returns the builder so that calls chain before build.
 */
package unnamed;

public final class SetLordNtfBuilder extends AbstractBuilder {
	SetLordNtfBuilder() {
		super(new SetLordNtf());
	}

	public SetLordNtfBuilder setLordSeat(int value) { set(0, value); return this; }
	public SetLordNtfBuilder setTimeThink(int value) { set(1, value); return this; }
	public SetLordNtfBuilder setBottomCards(HandCards value) { set(2, value); return this; }
	public SetLordNtfBuilder setBaseMultiple(int value) { set(3, value); return this; }
	public SetLordNtfBuilder setLaiziCard(int value) { set(4, value); return this; }

	public SetLordNtf build() {
		return (SetLordNtf) buildMessage();
	}
}
