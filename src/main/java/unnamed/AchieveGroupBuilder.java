/*
 * Sets the two ints and appends entries to field 3 in call order, so entries keep their insertion
 * order through build.
 */
package unnamed;

public final class AchieveGroupBuilder extends AbstractBuilder {
	AchieveGroupBuilder() {
		super(new AchieveGroup());
	}

	public AchieveGroupBuilder setGameType(int value) { set(0, value); return this; }
	public AchieveGroupBuilder setAllCount(int value) { set(1, value); return this; }
	public AchieveGroupBuilder addEntry(AchieveEntry value) { add(2, value); return this; }

	public AchieveGroup build() {
		return (AchieveGroup) buildMessage();
	}
}
