/*
 * Builds a TakeoutCardAck by setting its result int and casting the built message back.
 */
package unnamed;

public final class TakeoutCardAckBuilder extends AbstractBuilder {
	TakeoutCardAckBuilder() {
		super(new TakeoutCardAck());
	}

	public TakeoutCardAckBuilder setResult(int value) { set(0, value); return this; }

	public TakeoutCardAck build() {
		return (TakeoutCardAck) buildMessage();
	}
}
