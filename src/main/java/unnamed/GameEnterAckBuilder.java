/*
 * Writes a GameEnterAck slot by slot, in the order its getters read them. Each setter returns the
 * builder, so calls chain before build.
 */
package unnamed;

public final class GameEnterAckBuilder extends AbstractBuilder {
	GameEnterAckBuilder() {
		super(new GameEnterAck());
	}

	public GameEnterAckBuilder setResult(int value) { set(0, value); return this; }
	public GameEnterAckBuilder setRoomId(int value) { set(1, value); return this; }
	public GameEnterAckBuilder setTableId(int value) { set(2, value); return this; }
	public GameEnterAckBuilder setSessionId(int value) { set(3, value); return this; }
	public GameEnterAckBuilder setHideMode(int value) { set(4, value); return this; }
	/**
	 * The enum is stored as its int value; a null type stores null instead of calling getValue on
	 * it.
	 */
	public GameEnterAckBuilder setGameType(GameTypeResult value) { set(5, value == null ? null : value.getValue()); return this; }

	public GameEnterAck build() {
		return (GameEnterAck) buildMessage();
	}
}
