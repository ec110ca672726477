/*
 * Read-only message of three ints: the seat, the next seat and the think time, each read by its
 * field index.
 */
package unnamed;

/**
 * Game: whose call push, 25427.
 */
public final class SetCallLordNtf extends AbstractMessage {
	SetCallLordNtf() {
		super("iii");
	}

	public static SetCallLordNtfBuilder newBuilder() {
		return new SetCallLordNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	public int getNextSeat() { return intAt(1); }
	public int getTimeThink() { return intAt(2); }
}
