/*
 * Writes the score into slot 0 and returns the built push.
 */
package unnamed;

public final class GameOverNtfBuilder extends AbstractBuilder {
	GameOverNtfBuilder() {
		super(new GameOverNtf());
	}

	public GameOverNtfBuilder setScore(int value) { set(0, value); return this; }

	public GameOverNtf build() {
		return (GameOverNtf) buildMessage();
	}
}
