/*
 * Builds a ShowCardAck by writing its one result int, then casts the built message back.
 */
package unnamed;

public final class ShowCardAckBuilder extends AbstractBuilder {
	ShowCardAckBuilder() {
		super(new ShowCardAck());
	}

	public ShowCardAckBuilder setResult(int value) { set(0, value); return this; }

	public ShowCardAck build() {
		return (ShowCardAck) buildMessage();
	}
}
