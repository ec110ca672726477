/*
 * Sets the result field of a new CallLordAck; setResult chains, and build returns the message
 * typed as CallLordAck.
 */
package unnamed;

public final class CallLordAckBuilder extends AbstractBuilder {
	CallLordAckBuilder() {
		super(new CallLordAck());
	}

	public CallLordAckBuilder setResult(int value) { set(0, value); return this; }

	public CallLordAck build() {
		return (CallLordAck) buildMessage();
	}
}
