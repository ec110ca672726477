/*
 * Builds a TableCards by setting its one CardList slot, then casts the result back.
 */
package unnamed;

public final class TableCardsBuilder extends AbstractBuilder {
	TableCardsBuilder() {
		super(new TableCards());
	}

	public TableCardsBuilder setCards(CardList value) { set(0, value); return this; }

	public TableCards build() {
		return (TableCards) buildMessage();
	}
}
