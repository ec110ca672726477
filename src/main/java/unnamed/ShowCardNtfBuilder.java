/*
 * Builds a ShowCardNtf from a seat int and a HandCards message; each setter returns the builder
 * for chaining.
 */
package unnamed;

public final class ShowCardNtfBuilder extends AbstractBuilder {
	ShowCardNtfBuilder() {
		super(new ShowCardNtf());
	}

	public ShowCardNtfBuilder setSeat(int value) { set(0, value); return this; }
	public ShowCardNtfBuilder setCards(HandCards value) { set(1, value); return this; }

	public ShowCardNtf build() {
		return (ShowCardNtf) buildMessage();
	}
}
