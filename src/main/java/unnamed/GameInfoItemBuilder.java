/*
 * Fills a GameInfoItem slot by slot. The setters write the scalar slots 0 to 6, while
 * addAchieveGroup and addTask append to the repeated slots 7 and 8, so entries keep the order of
 * the calls. Every method returns the builder for chaining, and build returns the finished record.
 */
package unnamed;

public final class GameInfoItemBuilder extends AbstractBuilder {
	GameInfoItemBuilder() {
		super(new GameInfoItem());
	}

	public GameInfoItemBuilder setGameId(int value) { set(0, value); return this; }
	public GameInfoItemBuilder setScore(int value) { set(1, value); return this; }
	public GameInfoItemBuilder setWinCount(int value) { set(2, value); return this; }
	public GameInfoItemBuilder setLoseCount(int value) { set(3, value); return this; }
	public GameInfoItemBuilder setBetCount(int value) { set(4, value); return this; }
	public GameInfoItemBuilder setBeanValue(long value) { set(5, value); return this; }
	public GameInfoItemBuilder setCoinValue(long value) { set(6, value); return this; }
	public GameInfoItemBuilder addAchieveGroup(AchieveGroup value) { add(7, value); return this; }
	public GameInfoItemBuilder addTask(TaskInfo value) { add(8, value); return this; }

	public GameInfoItem build() {
		return (GameInfoItem) buildMessage();
	}
}
