/*
 * Full-state message made of the nested table info, a list of seat entries, the bottom cards and
 * the last played cards. The default instances follow the layout's m and M letters in order.
 */
package unnamed;

/**
 * Game: full state push, 25422.
 */
public final class SyncDataNtf extends AbstractMessage {
	SyncDataNtf() {
		super("mMmm", SyncDataInfo.getDefaultInstance(), PlayerSeatInfo.getDefaultInstance(), HandCards.getDefaultInstance(), CardList.getDefaultInstance());
	}

	public static SyncDataNtfBuilder newBuilder() {
		return new SyncDataNtfBuilder();
	}

	public SyncDataInfo getSyncInfo() { return messageAt(0); }
	public int getSeatCount() { return countOf(1); }
	public PlayerSeatInfo getSeatInfo(int index) { return itemAt(1, index); }
	public HandCards getBottomCards() { return messageAt(2); }
	public CardList getLastCards() { return messageAt(3); }
}
