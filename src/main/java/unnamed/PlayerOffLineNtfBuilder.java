/*
 * Builds a PlayerOffLineNtf, writing the seat int at index 0.
 */
package unnamed;

public final class PlayerOffLineNtfBuilder extends AbstractBuilder {
	PlayerOffLineNtfBuilder() {
		super(new PlayerOffLineNtf());
	}

	public PlayerOffLineNtfBuilder setSeat(int value) { set(0, value); return this; }

	public PlayerOffLineNtf build() {
		return (PlayerOffLineNtf) buildMessage();
	}
}
