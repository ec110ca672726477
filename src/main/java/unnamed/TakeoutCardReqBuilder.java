/*
 * Builds a TakeoutCardReq. Both setters overwrite their slot and return the builder, and build
 * casts the message back.
 */
package unnamed;

public final class TakeoutCardReqBuilder extends AbstractBuilder {
	TakeoutCardReqBuilder() {
		super(new TakeoutCardReq());
	}

	public TakeoutCardReqBuilder setSessionId(int value) { set(0, value); return this; }
	public TakeoutCardReqBuilder setCards(CardList value) { set(1, value); return this; }

	public TakeoutCardReq build() {
		return (TakeoutCardReq) buildMessage();
	}
}
