/*
 * Push message with the seat, the grab outcome, the next seat and the think time; the outcome is
 * stored as its enum's int value.
 */
package unnamed;

/**
 * Game: grab lord push, 25426.
 */
public final class GrabLordNtf extends AbstractMessage {
	GrabLordNtf() {
		super("iiii");
	}

	public static GrabLordNtfBuilder newBuilder() {
		return new GrabLordNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
	/**
	 * Decodes slot 1 with fromValue, passing GRAB_LORD_NO_QUA as the fallback.
	 */
	public GrabLordResult getGrabResult() { return enumAt(1, GrabLordResult::fromValue, GrabLordResult.GRAB_LORD_NO_QUA); }
	public int getNextSeat() { return intAt(2); }
	public int getTimeThink() { return intAt(3); }
}
