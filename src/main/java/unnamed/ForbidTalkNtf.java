/*
 * Reads the forbid-talk push from the layout "iI". Slot 0 holds the forbid time, and slot 1 is a
 * repeated int with one flag per seat, counted by getSeatCount.
 */
package unnamed;

/**
 * Game: forbid talk push, 25442; forbidFlag(i) is seat i.
 */
public final class ForbidTalkNtf extends AbstractMessage {
	ForbidTalkNtf() {
		super("iI");
	}

	public static ForbidTalkNtfBuilder newBuilder() {
		return new ForbidTalkNtfBuilder();
	}

	public int getForbidTime() { return intAt(0); }
	public int getSeatCount() { return countOf(1); }
	public int getForbidFlag(int index) { return itemAt(1, index); }
}
