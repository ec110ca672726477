/*
 * Message of three ints giving the seat, a reason code and a time, each read by its field index.
 */
package unnamed;

/**
 * Game: trust enter push, 25413.
 */
public final class TrustEnterNtf extends AbstractMessage {
	TrustEnterNtf() {
		super("iii");
	}

	public static TrustEnterNtfBuilder newBuilder() {
		return new TrustEnterNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	public int getReason() { return intAt(1); }
	public int getTime() { return intAt(2); }
}
