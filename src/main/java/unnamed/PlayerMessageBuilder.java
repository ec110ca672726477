/*
 * Builds a PlayerMessage by writing each field at its index from 0 to 14. Each setter's value type
 * follows the layout letter at that index, which is why setBestScore and setTotalGold take a long.
 * Adding or moving a field means changing this builder, PlayerMessage's getters and the layout
 * string together.
 */
package unnamed;

public final class PlayerMessageBuilder extends AbstractBuilder {
	PlayerMessageBuilder() {
		super(new PlayerMessage());
	}

	public PlayerMessageBuilder setUserId(String value) { set(0, value); return this; }
	public PlayerMessageBuilder setSeat(int value) { set(1, value); return this; }
	public PlayerMessageBuilder setTitle(String value) { set(2, value); return this; }
	/**
	 * Index 3 is an l in the layout, so the value is stored as a long.
	 */
	public PlayerMessageBuilder setBestScore(long value) { set(3, value); return this; }
	public PlayerMessageBuilder setRounds(int value) { set(4, value); return this; }
	public PlayerMessageBuilder setMark(String value) { set(5, value); return this; }
	public PlayerMessageBuilder setWinCount(int value) { set(6, value); return this; }
	public PlayerMessageBuilder setDrawCount(int value) { set(7, value); return this; }
	public PlayerMessageBuilder setLossCount(int value) { set(8, value); return this; }
	public PlayerMessageBuilder setStreak(int value) { set(9, value); return this; }
	public PlayerMessageBuilder setSide(int value) { set(10, value); return this; }
	public PlayerMessageBuilder setAvatar(int value) { set(11, value); return this; }
	public PlayerMessageBuilder setTotalGold(long value) { set(12, value); return this; }
	public PlayerMessageBuilder setCompleteCount(int value) { set(13, value); return this; }
	/**
	 * Index 14 is the last letter of the layout.
	 */
	public PlayerMessageBuilder setAllCount(int value) { set(14, value); return this; }

	public PlayerMessage build() {
		return (PlayerMessage) buildMessage();
	}
}
