/*
 * A one-field reply whose result is the int in slot 0, written by VerifyAckBuilder.setResult.
 */
package unnamed;

/**
 * Hall: verify code reply, 134243212.
 */
public final class VerifyAck extends AbstractMessage {
	VerifyAck() {
		super("i");
	}

	public static VerifyAckBuilder newBuilder() {
		return new VerifyAckBuilder();
	}

	public int getResult() { return intAt(0); }
}
