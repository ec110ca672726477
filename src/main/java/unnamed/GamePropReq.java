/*
 * Reads the prop request: the user id string in slot 0 and one GameProp, not a list, in slot 1.
 */
package unnamed;

/**
 * Room: prop request, 25247.
 */
public final class GamePropReq extends AbstractMessage {
	GamePropReq() {
		super("sm", GameProp.getDefaultInstance());
	}

	public static GamePropReqBuilder newBuilder() {
		return new GamePropReqBuilder();
	}

	public String getUserId() { return stringAt(0); }
	public GameProp getProp() { return messageAt(1); }
}
