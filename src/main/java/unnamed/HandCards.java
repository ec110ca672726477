/*
 * Exposes a repeated int field, index 0 of the layout given to AbstractMessage, as a count, as a
 * single card by position or as the whole list; HandCardsBuilder fills new instances.
 */
package unnamed;

import java.util.List;

/**
 * A set of cards.
 */
public final class HandCards extends AbstractMessage {
	private static final HandCards DEFAULT_INSTANCE = new HandCards();

	HandCards() {
		super("I");
	}

	public static HandCards getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static HandCardsBuilder newBuilder() {
		return new HandCardsBuilder();
	}

	public int getCount() { return countOf(0); }
	public int getCard(int index) { return itemAt(0, index); }
	public List<Integer> getCardList() { return listOf(0); }
}
