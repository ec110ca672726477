/*
 * Fills a new EnterRoomResponse; each chained setter writes the index its getter reads, and build
 * returns the message typed as EnterRoomResponse.
 */
package unnamed;

public final class EnterRoomResponseBuilder extends AbstractBuilder {
	EnterRoomResponseBuilder() {
		super(new EnterRoomResponse());
	}

	public EnterRoomResponseBuilder setResult(int value) { set(0, value); return this; }
	/**
	 * The host is the only string field, at index 1; every other setter writes an int.
	 */
	public EnterRoomResponseBuilder setRoomHost(String value) { set(1, value); return this; }
	public EnterRoomResponseBuilder setRoomPort(int value) { set(2, value); return this; }
	public EnterRoomResponseBuilder setRoomId(int value) { set(3, value); return this; }
	public EnterRoomResponseBuilder setState(int value) { set(4, value); return this; }
	public EnterRoomResponseBuilder setReserved(int value) { set(5, value); return this; }
	public EnterRoomResponseBuilder setRuleType(int value) { set(6, value); return this; }
	public EnterRoomResponseBuilder setGameTimes(int value) { set(7, value); return this; }

	public EnterRoomResponse build() {
		return (EnterRoomResponse) buildMessage();
	}
}
