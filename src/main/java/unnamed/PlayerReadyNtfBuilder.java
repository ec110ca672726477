/*
 * Builds a PlayerReadyNtf, writing the seat int at index 0.
 */
package unnamed;

public final class PlayerReadyNtfBuilder extends AbstractBuilder {
	PlayerReadyNtfBuilder() {
		super(new PlayerReadyNtf());
	}

	public PlayerReadyNtfBuilder setSeat(int value) { set(0, value); return this; }

	public PlayerReadyNtf build() {
		return (PlayerReadyNtf) buildMessage();
	}
}
