/*
 * Message holding one int seat at index 0, per the "i" layout.
 */
package unnamed;

/**
 * Game: player online push, 25410.
 */
public final class PlayerOnLineNtf extends AbstractMessage {
	PlayerOnLineNtf() {
		super("i");
	}

	public static PlayerOnLineNtfBuilder newBuilder() {
		return new PlayerOnLineNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
}
