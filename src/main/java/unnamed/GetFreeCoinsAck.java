/*
 * Read-only reply with four slots (result, count, amount, gold), created only through
 * GetFreeCoinsAckBuilder because the constructor is package-private.
 */
package unnamed;

/**
 * Room: free coins reply, 134242966.
 */
public final class GetFreeCoinsAck extends AbstractMessage {
	GetFreeCoinsAck() {
		super("iill");
	}

	public static GetFreeCoinsAckBuilder newBuilder() {
		return new GetFreeCoinsAckBuilder();
	}

	public int getResult() { return intAt(0); }
	public int getCount() { return intAt(1); }
	public long getAmount() { return longAt(2); }
	public long getGold() { return longAt(3); }
}
