/*
 * Reads the result push: the lord's seat, the winning seat, one Multiples message and a repeated
 * PlayerResult list read by index. The default instances match the m and M slots in order.
 */
package unnamed;

/**
 * Game: result push, 25420.
 */
public final class GameResultNtf extends AbstractMessage {
	GameResultNtf() {
		super("iimM", Multiples.getDefaultInstance(), PlayerResult.getDefaultInstance());
	}

	public static GameResultNtfBuilder newBuilder() {
		return new GameResultNtfBuilder();
	}

	public int getLordSeat() { return intAt(0); }
	public int getWinSeat() { return intAt(1); }
	public Multiples getMultiples() { return messageAt(2); }
	public PlayerResult getPlayerResult(int index) { return itemAt(3, index); }
}
