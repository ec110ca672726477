/*
 * Builds a StartGameReq. Scalar setters overwrite their slot, while addPlayer appends to the list
 * at index 8, so players read back in the order they were added. setLastTime takes a long to match
 * the l slot, and every method returns the builder.
 */
package unnamed;

public final class StartGameReqBuilder extends AbstractBuilder {
	StartGameReqBuilder() {
		super(new StartGameReq());
	}

	public StartGameReqBuilder setRoomId(int value) { set(0, value); return this; }
	public StartGameReqBuilder setUserId(String value) { set(1, value); return this; }
	public StartGameReqBuilder setGameHost(String value) { set(2, value); return this; }
	public StartGameReqBuilder setGamePort(int value) { set(3, value); return this; }
	public StartGameReqBuilder setScore(int value) { set(4, value); return this; }
	public StartGameReqBuilder setCount(int value) { set(5, value); return this; }
	public StartGameReqBuilder setLastTime(long value) { set(6, value); return this; }
	public StartGameReqBuilder setStatus(int value) { set(7, value); return this; }
	public StartGameReqBuilder addPlayer(PlayerMessage value) { add(8, value); return this; }

	public StartGameReq build() {
		return (StartGameReq) buildMessage();
	}
}
