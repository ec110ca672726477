/*
 * Builds a QuickStartAck; setResult writes index 0, the slot getResult reads, and returns the
 * builder.
 */
package unnamed;

public final class QuickStartAckBuilder extends AbstractBuilder {
	QuickStartAckBuilder() {
		super(new QuickStartAck());
	}

	public QuickStartAckBuilder setResult(int value) { set(0, value); return this; }

	public QuickStartAck build() {
		return (QuickStartAck) buildMessage();
	}
}
