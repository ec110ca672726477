/*
 * Reads the game-over push, whose single int slot holds the score.
 */
package unnamed;

/**
 * Game: game over push, 25421.
 */
public final class GameOverNtf extends AbstractMessage {
	GameOverNtf() {
		super("i");
	}

	public static GameOverNtfBuilder newBuilder() {
		return new GameOverNtfBuilder();
	}

	public int getScore() { return intAt(0); }
}
