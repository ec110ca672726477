/*
 * Message holding one int seat at index 0, per the "i" layout.
 */
package unnamed;

/**
 * Game: player offline push, 25411.
 */
public final class PlayerOffLineNtf extends AbstractMessage {
	PlayerOffLineNtf() {
		super("i");
	}

	public static PlayerOffLineNtfBuilder newBuilder() {
		return new PlayerOffLineNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
}
