/*
 * Builds a RoomCount; each setter writes the index its getter reads and returns the builder so
 * calls chain.
 */
package unnamed;

public final class RoomCountBuilder extends AbstractBuilder {
	RoomCountBuilder() {
		super(new RoomCount());
	}

	public RoomCountBuilder setRoomId(int value) { set(0, value); return this; }
	public RoomCountBuilder setPlayerCount(int value) { set(1, value); return this; }

	public RoomCount build() {
		return (RoomCount) buildMessage();
	}
}
