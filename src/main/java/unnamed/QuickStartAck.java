/*
 * A reply holding a single int result at index 0, which getResult reads; new instances come from
 * newBuilder.
 */
package unnamed;

/**
 * Room: quick start reply, 134242947.
 */
public final class QuickStartAck extends AbstractMessage {
	QuickStartAck() {
		super("i");
	}

	public static QuickStartAckBuilder newBuilder() {
		return new QuickStartAckBuilder();
	}

	public int getResult() { return intAt(0); }
}
