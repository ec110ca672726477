/*
 * Card list message with two repeated int fields: index 0 holds the card values and index 1 the
 * laizi values, each read by count and by position.
 */
package unnamed;

import java.util.List;

/**
 * Played cards; laiziValue holds original and substitute pairs for laizi cards.
 */
public final class CardList extends AbstractMessage {
	/**
	 * Shared instance returned by getDefaultInstance; it is built once and never has a card or
	 * laizi value added.
	 */
	private static final CardList DEFAULT_INSTANCE = new CardList();

	CardList() {
		super("II");
	}

	public static CardList getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static CardListBuilder newBuilder() {
		return new CardListBuilder();
	}

	/**
	 * The card accessors read the list at field 0 and the laizi accessors read field 1 in the same
	 * way, so both lists keep their add order.
	 */
	public int getCount() { return countOf(0); }
	public int getCard(int index) { return itemAt(0, index); }
	public List<Integer> getCardList() { return listOf(0); }
	public int getLaiziValueCount() { return countOf(1); }
	public int getLaiziValue(int index) { return itemAt(1, index); }
}
