/*
 * Message of eight int multipliers at indices 0 to 7, one per letter of the "iiiiiiii" layout.
 * Each getter reads the index that its MultiplesBuilder setter writes.
 */
package unnamed;

/**
 * Multiples of a GameResultNtf.
 */
public final class Multiples extends AbstractMessage {
	/**
	 * Created once when the class loads, and returned by every getDefaultInstance call.
	 */
	private static final Multiples DEFAULT_INSTANCE = new Multiples();

	Multiples() {
		super("iiiiiiii");
	}

	public static Multiples getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static MultiplesBuilder newBuilder() {
		return new MultiplesBuilder();
	}

	public int getMultiple() { return intAt(0); }
	public int getCallMultiple() { return intAt(1); }
	public int getRoomMultiple() { return intAt(2); }
	public int getBombMultiple() { return intAt(3); }
	public int getShowCardMultiple() { return intAt(4); }
	public int getDoubleMultiple() { return intAt(5); }
	public int getGrabMultiple() { return intAt(6); }
	public int getSpringMultiple() { return intAt(7); }
}
