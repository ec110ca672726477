/*
 * Message holding one int seat at index 0, per the "i" layout.
 */
package unnamed;

/**
 * Game: player ready push, 25412.
 */
public final class PlayerReadyNtf extends AbstractMessage {
	PlayerReadyNtf() {
		super("i");
	}

	public static PlayerReadyNtfBuilder newBuilder() {
		return new PlayerReadyNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
}
