/*
 * Reply message of one int, read from field 0 as the result.
 */
package unnamed;

/**
 * Game: show cards reply, 134243084.
 */
public final class ShowCardAck extends AbstractMessage {
	ShowCardAck() {
		super("i");
	}

	public static ShowCardAckBuilder newBuilder() {
		return new ShowCardAckBuilder();
	}

	public int getResult() { return intAt(0); }
}
