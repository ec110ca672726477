/*
 * Writes the result into slot 0 of a new VerifyAck and returns it typed from build.
 */
package unnamed;

public final class VerifyAckBuilder extends AbstractBuilder {
	VerifyAckBuilder() {
		super(new VerifyAck());
	}

	public VerifyAckBuilder setResult(int value) { set(0, value); return this; }

	public VerifyAck build() {
		return (VerifyAck) buildMessage();
	}
}
