/*
 * Reply message of one int; getResult reads field 0 as the outcome code.
 */
package unnamed;

/**
 * Game: play cards reply, 134243080; result 256 is success.
 */
public final class TakeoutCardAck extends AbstractMessage {
	TakeoutCardAck() {
		super("i");
	}

	public static TakeoutCardAckBuilder newBuilder() {
		return new TakeoutCardAckBuilder();
	}

	public int getResult() { return intAt(0); }
}
