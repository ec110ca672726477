/*
 * Reads a prop's three int slots: group, type and tier. DEFAULT_INSTANCE is the shared empty prop
 * that GamePropReq and GamePropAck give to their message slots.
 */
package unnamed;

/**
 * A prop of GamePropReq and GamePropAck.
 */
public final class GameProp extends AbstractMessage {
	private static final GameProp DEFAULT_INSTANCE = new GameProp();

	GameProp() {
		super("iii");
	}

	public static GameProp getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static GamePropBuilder newBuilder() {
		return new GamePropBuilder();
	}

	public int getGroup() { return intAt(0); }
	public int getType() { return intAt(1); }
	public int getTier() { return intAt(2); }
}
