/*
 * Builds a RoomsCountsResponse; addRoomCount adds one entry to the repeated field at index 0 on
 * each call.
 */
package unnamed;

public final class RoomsCountsResponseBuilder extends AbstractBuilder {
	RoomsCountsResponseBuilder() {
		super(new RoomsCountsResponse());
	}

	public RoomsCountsResponseBuilder addRoomCount(RoomCount value) { add(0, value); return this; }

	public RoomsCountsResponse build() {
		return (RoomsCountsResponse) buildMessage();
	}
}
