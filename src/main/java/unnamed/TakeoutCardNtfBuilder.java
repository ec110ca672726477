/*
 * Builds a TakeoutCardNtf. Each setter writes the index its getter reads, setCards takes a whole
 * CardList, and all of them return the builder so calls chain.
 */
package unnamed;

public final class TakeoutCardNtfBuilder extends AbstractBuilder {
	TakeoutCardNtfBuilder() {
		super(new TakeoutCardNtf());
	}

	public TakeoutCardNtfBuilder setSeat(int value) { set(0, value); return this; }
	public TakeoutCardNtfBuilder setNextSeat(int value) { set(1, value); return this; }
	public TakeoutCardNtfBuilder setTimeThink(int value) { set(2, value); return this; }
	public TakeoutCardNtfBuilder setCards(CardList value) { set(3, value); return this; }
	public TakeoutCardNtfBuilder setMultiple(int value) { set(4, value); return this; }

	public TakeoutCardNtf build() {
		return (TakeoutCardNtf) buildMessage();
	}
}
