/*
 * Wraps one nested CardList and offers a shared default instance, the way other messages here pass
 * theirs to a nested slot.
 */
package unnamed;

/**
 * Cards a seat has on the table.
 */
public final class TableCards extends AbstractMessage {
	private static final TableCards DEFAULT_INSTANCE = new TableCards();

	TableCards() {
		super("m", CardList.getDefaultInstance());
	}

	public static TableCards getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static TableCardsBuilder newBuilder() {
		return new TableCardsBuilder();
	}

	public CardList getCards() { return messageAt(0); }
}
