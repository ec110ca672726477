/*
 * Message pairing a seat number with that seat's cards, held as a nested HandCards at index 1.
 */
package unnamed;

/**
 * Game: cards shown push, 25428.
 */
public final class ShowCardNtf extends AbstractMessage {
	ShowCardNtf() {
		super("im", HandCards.getDefaultInstance());
	}

	public static ShowCardNtfBuilder newBuilder() {
		return new ShowCardNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	public HandCards getCards() { return messageAt(1); }
}
