/*
 * Builds a ShowTakeoutCardsReq by appending cards one at a time, so they read back in the order
 * added.
 */
package unnamed;

public final class ShowTakeoutCardsReqBuilder extends AbstractBuilder {
	ShowTakeoutCardsReqBuilder() {
		super(new ShowTakeoutCardsReq());
	}

	public ShowTakeoutCardsReqBuilder addCard(int value) { add(0, value); return this; }

	public ShowTakeoutCardsReq build() {
		return (ShowTakeoutCardsReq) buildMessage();
	}
}
