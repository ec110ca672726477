/*
 * Two int fields and a repeated AchieveEntry field, laid out by the "iiM" table; parsed entries
 * start from AchieveEntry's default instance.
 */
package unnamed;

/**
 * Achievements of one game type, in GameInfoItem.
 */
public final class AchieveGroup extends AbstractMessage {
	private static final AchieveGroup DEFAULT_INSTANCE = new AchieveGroup();

	AchieveGroup() {
		super("iiM", AchieveEntry.getDefaultInstance());
	}

	public static AchieveGroup getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static AchieveGroupBuilder newBuilder() {
		return new AchieveGroupBuilder();
	}

	public int getGameType() { return intAt(0); }
	public int getAllCount() { return intAt(1); }
	public int getEntryCount() { return countOf(2); }
	/**
	 * The index must be below getEntryCount(); with no entries, any index fails.
	 */
	public AchieveEntry getEntry(int index) { return itemAt(2, index); }
}
