/*
 * Fills a fresh AchieveEntry by field index 0 to 2; build returns it and keeps a copy for further
 * setting.
 */
package unnamed;

public final class AchieveEntryBuilder extends AbstractBuilder {
	AchieveEntryBuilder() {
		super(new AchieveEntry());
	}

	public AchieveEntryBuilder setMultiple(int value) { set(0, value); return this; }
	public AchieveEntryBuilder setOverallWin(int value) { set(1, value); return this; }
	public AchieveEntryBuilder setConsecutiveWin(int value) { set(2, value); return this; }

	public AchieveEntry build() {
		return (AchieveEntry) buildMessage();
	}
}
