/*
 * Play notice message: seat, next seat and think time as ints, the played cards as a nested
 * CardList at index 3, and a multiple int last.
 */
package unnamed;

/**
 * Game: cards played push, 25419; nextSeat 3 or more ends the hand.
 */
public final class TakeoutCardNtf extends AbstractMessage {
	TakeoutCardNtf() {
		super("iiimi", CardList.getDefaultInstance());
	}

	public static TakeoutCardNtfBuilder newBuilder() {
		return new TakeoutCardNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	public int getNextSeat() { return intAt(1); }
	public int getTimeThink() { return intAt(2); }
	public CardList getCards() { return messageAt(3); }
	public int getMultiple() { return intAt(4); }
}
