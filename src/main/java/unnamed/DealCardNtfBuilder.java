/*
 * Fills a new DealCardNtf. Scalar setters write indexes 0 to 3, and addSeatInfo appends to the
 * list at index 4, so getSeatInfo returns seats in the order they were added.
 */
package unnamed;

public final class DealCardNtfBuilder extends AbstractBuilder {
	DealCardNtfBuilder() {
		super(new DealCardNtf());
	}

	public DealCardNtfBuilder setFirstSeat(int value) { set(0, value); return this; }
	/**
	 * Both enum setters store the getValue() number, or null when the enum is null.
	 */
	public DealCardNtfBuilder setCallType(CallTypeResult value) { set(1, value == null ? null : value.getValue()); return this; }
	public DealCardNtfBuilder setGameType(GameTypeResult value) { set(2, value == null ? null : value.getValue()); return this; }
	public DealCardNtfBuilder setBaseScore(int value) { set(3, value); return this; }
	public DealCardNtfBuilder addSeatInfo(PlayerSeatInfo value) { add(4, value); return this; }

	public DealCardNtf build() {
		return (DealCardNtf) buildMessage();
	}
}
