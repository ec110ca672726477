/*
 * Sets the only slot of a GrabLordAck, its result, and returns it from build().
 */
package unnamed;

public final class GrabLordAckBuilder extends AbstractBuilder {
	GrabLordAckBuilder() {
		super(new GrabLordAck());
	}

	public GrabLordAckBuilder setResult(int value) { set(0, value); return this; }

	public GrabLordAck build() {
		return (GrabLordAck) buildMessage();
	}
}
