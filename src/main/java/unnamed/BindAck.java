/*
 * Phone bind reply holding one int result at index 0, created through BindAckBuilder because the
 * constructor is package-private.
 */
package unnamed;

/**
 * Hall: phone bind reply, 134243211.
 */
public final class BindAck extends AbstractMessage {
	BindAck() {
		super("i");
	}

	public static BindAckBuilder newBuilder() {
		return new BindAckBuilder();
	}

	public int getResult() { return intAt(0); }
}
