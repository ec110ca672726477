/*
 * Request message pairing a session id int with the played cards, held as a nested CardList at
 * index 1.
 */
package unnamed;

/**
 * Game: play cards request, 25352; an empty card list passes.
 */
public final class TakeoutCardReq extends AbstractMessage {
	TakeoutCardReq() {
		super("im", CardList.getDefaultInstance());
	}

	public static TakeoutCardReqBuilder newBuilder() {
		return new TakeoutCardReqBuilder();
	}

	public int getSessionId() { return intAt(0); }
	public CardList getCards() { return messageAt(1); }
}
