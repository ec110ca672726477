/*
 * Message with one repeated int field of cards; getCount gives its length and getCard reads an
 * entry by position.
 */
package unnamed;

/**
 * Game: played cards push, 25441.
 */
public final class ShowTakeoutCardsReq extends AbstractMessage {
	ShowTakeoutCardsReq() {
		super("I");
	}

	public static ShowTakeoutCardsReqBuilder newBuilder() {
		return new ShowTakeoutCardsReqBuilder();
	}

	public int getCount() { return countOf(0); }
	public int getCard(int index) { return itemAt(0, index); }
}
