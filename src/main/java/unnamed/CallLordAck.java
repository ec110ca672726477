/*
 * Call lord reply carrying one int result at index 0, created through CallLordAckBuilder because
 * the constructor is package-private.
 */
package unnamed;

/**
 * Game: call lord reply, 134243078.
 */
public final class CallLordAck extends AbstractMessage {
	CallLordAck() {
		super("i");
	}

	public static CallLordAckBuilder newBuilder() {
		return new CallLordAckBuilder();
	}

	public int getResult() { return intAt(0); }
}
