/*
 * Builds a RoomInfoResponse. setResult writes index 0, and addRoom adds one Room to the repeated
 * field at index 1 on each call.
 */
package unnamed;

public final class RoomInfoResponseBuilder extends AbstractBuilder {
	RoomInfoResponseBuilder() {
		super(new RoomInfoResponse());
	}

	public RoomInfoResponseBuilder setResult(int value) { set(0, value); return this; }
	public RoomInfoResponseBuilder addRoom(Room value) { add(1, value); return this; }

	public RoomInfoResponse build() {
		return (RoomInfoResponse) buildMessage();
	}
}
