/*
 * Reads the prop reply: an int result in slot 0 and a repeated GameProp list in slot 1, read by
 * index.
 */
package unnamed;

/**
 * Room: prop reply, 134242975.
 */
public final class GamePropAck extends AbstractMessage {
	GamePropAck() {
		super("iM", GameProp.getDefaultInstance());
	}

	public static GamePropAckBuilder newBuilder() {
		return new GamePropAckBuilder();
	}

	public int getResult() { return intAt(0); }
	public GameProp getItem(int index) { return itemAt(1, index); }
}
