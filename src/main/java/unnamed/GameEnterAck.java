/*
 * Reads the enter reply from six int slots: result, room, table, session, hide mode and game type.
 * The type is converted with GameTypeResult.fromValue, and GAME_TYPE_NORMAL is given to enumAt as
 * the default.
 */
package unnamed;

/**
 * Game: enter reply, 134243074; result 256 is success.
 */
public final class GameEnterAck extends AbstractMessage {
	GameEnterAck() {
		super("iiiiii");
	}

	public static GameEnterAckBuilder newBuilder() {
		return new GameEnterAckBuilder();
	}

	public int getResult() { return intAt(0); }
	public int getRoomId() { return intAt(1); }
	public int getTableId() { return intAt(2); }
	public int getSessionId() { return intAt(3); }
	public int getHideMode() { return intAt(4); }
	public GameTypeResult getGameType() { return enumAt(5, GameTypeResult::fromValue, GameTypeResult.GAME_TYPE_NORMAL); }
}
