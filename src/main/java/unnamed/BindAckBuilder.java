/*
 * Fills field 0 of a new BindAck, which getResult reads back, and build returns the message typed
 * as BindAck.
 */
package unnamed;

public final class BindAckBuilder extends AbstractBuilder {
	BindAckBuilder() {
		super(new BindAck());
	}

	public BindAckBuilder setResult(int value) { set(0, value); return this; }

	public BindAck build() {
		return (BindAck) buildMessage();
	}
}
