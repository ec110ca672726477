/*
 * Message with an int result, a text string and three repeated fields: longs at 2, longs at 3 and
 * ints at 4. getCount reports only the id list's length, so the amount and value lists must be at
 * least as long for every index below it.
 */
package unnamed;

/**
 * Items of a NotifyMsg; item i is amount(i), value(i), id(i).
 */
public final class NotifyContent extends AbstractMessage {
	private static final NotifyContent DEFAULT_INSTANCE = new NotifyContent();

	NotifyContent() {
		super("isLLI");
	}

	public static NotifyContent getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static NotifyContentBuilder newBuilder() {
		return new NotifyContentBuilder();
	}

	public int getResult() { return intAt(0); }
	public String getText() { return stringAt(1); }
	public long getAmount(int index) { return itemAt(2, index); }
	public long getValue(int index) { return itemAt(3, index); }
	public int getCount() { return countOf(4); }
	public int getId(int index) { return itemAt(4, index); }
}
