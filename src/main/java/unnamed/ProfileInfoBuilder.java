/*
 * Sets ProfileInfo fields one at a time, each setter writing the same index its getter reads, from
 * level score at 0 to run count at 11. Each setter returns the builder, so a chain of calls ends
 * in build, which casts the result back.
 */
package unnamed;

public final class ProfileInfoBuilder extends AbstractBuilder {
	ProfileInfoBuilder() {
		// Each builder starts from its own new ProfileInfo, so two builders never write into the
		// same message.
		super(new ProfileInfo());
	}

	public ProfileInfoBuilder setLevelScore(int value) { set(0, value); return this; }
	public ProfileInfoBuilder setLevelValue(int value) { set(1, value); return this; }
	public ProfileInfoBuilder setLevelTitleRaw(int value) { set(2, value); return this; }
	public ProfileInfoBuilder setTotalCount(int value) { set(3, value); return this; }
	public ProfileInfoBuilder setDrawCount(int value) { set(4, value); return this; }
	public ProfileInfoBuilder setLoseCount(int value) { set(5, value); return this; }
	public ProfileInfoBuilder setStreak(int value) { set(6, value); return this; }
	public ProfileInfoBuilder setWinRateRaw(int value) { set(7, value); return this; }
	public ProfileInfoBuilder setWinCountRaw(int value) { set(8, value); return this; }
	public ProfileInfoBuilder setMaxStreak(int value) { set(9, value); return this; }
	public ProfileInfoBuilder setEscapeCount(int value) { set(10, value); return this; }
	public ProfileInfoBuilder setRunCount(int value) { set(11, value); return this; }

	public ProfileInfo build() {
		return (ProfileInfo) buildMessage();
	}
}
