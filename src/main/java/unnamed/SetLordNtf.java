/*
 * Lord assignment message: four ints and, at index 2, the bottom cards as a nested HandCards whose
 * default instance goes with the layout's m slot.
 */
package unnamed;

/**
 * Game: lord set push, 25418.
 */
public final class SetLordNtf extends AbstractMessage {
	SetLordNtf() {
		super("iimii", HandCards.getDefaultInstance());
	}

	public static SetLordNtfBuilder newBuilder() {
		return new SetLordNtfBuilder();
	}

	public int getLordSeat() { return intAt(0); }
	public int getTimeThink() { return intAt(1); }
	public HandCards getBottomCards() { return messageAt(2); }
	public int getBaseMultiple() { return intAt(3); }
	public int getLaiziCard() { return intAt(4); }
}
