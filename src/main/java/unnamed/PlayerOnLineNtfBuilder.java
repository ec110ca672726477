/*
 * Builds a PlayerOnLineNtf, writing the seat int at index 0.
 */
package unnamed;

public final class PlayerOnLineNtfBuilder extends AbstractBuilder {
	PlayerOnLineNtfBuilder() {
		super(new PlayerOnLineNtf());
	}

	public PlayerOnLineNtfBuilder setSeat(int value) { set(0, value); return this; }

	public PlayerOnLineNtf build() {
		return (PlayerOnLineNtf) buildMessage();
	}
}
