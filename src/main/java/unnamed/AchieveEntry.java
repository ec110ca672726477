/*
 * Three int fields, numbered 1 to 3 by the "iii" table, and each getter returns 0 when unset. The
 * shared default instance is also the nested type AchieveGroup parses into.
 */
package unnamed;

/**
 * One achievement of an AchieveGroup.
 */
public final class AchieveEntry extends AbstractMessage {
	private static final AchieveEntry DEFAULT_INSTANCE = new AchieveEntry();

	AchieveEntry() {
		super("iii");
	}

	public static AchieveEntry getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static AchieveEntryBuilder newBuilder() {
		return new AchieveEntryBuilder();
	}

	public int getMultiple() { return intAt(0); }
	public int getOverallWin() { return intAt(1); }
	public int getConsecutiveWin() { return intAt(2); }
}
