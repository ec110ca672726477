/*
 * Appends to the two lists of a new CardList, cards at field 0 and laizi values at field 1, in
 * call order.
 */
package unnamed;

public final class CardListBuilder extends AbstractBuilder {
	CardListBuilder() {
		super(new CardList());
	}

	public CardListBuilder addCard(int value) { add(0, value); return this; }
	public CardListBuilder addLaiziValue(int value) { add(1, value); return this; }

	public CardList build() {
		return (CardList) buildMessage();
	}
}
