/*
 * Reply holding a single int result in slot 0, created only through GrabLordAckBuilder.
 */
package unnamed;

/**
 * Game: grab lord reply, 134243079.
 */
public final class GrabLordAck extends AbstractMessage {
	GrabLordAck() {
		super("i");
	}

	public static GrabLordAckBuilder newBuilder() {
		return new GrabLordAckBuilder();
	}

	public int getResult() { return intAt(0); }
}
