/*
 * Fills a fresh HandCards by appending cards to field 0 in call order, then returns it through
 * buildMessage.
 */
package unnamed;

public final class HandCardsBuilder extends AbstractBuilder {
	HandCardsBuilder() {
		super(new HandCards());
	}

	public HandCardsBuilder addCard(int value) { add(0, value); return this; }

	public HandCards build() {
		return (HandCards) buildMessage();
	}
}
