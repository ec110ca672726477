/*
 * Builds a RoomInfoRequest; setUserName writes index 0 and setChannelName writes index 1, the same
 * slots the getters read.
 */
package unnamed;

public final class RoomInfoRequestBuilder extends AbstractBuilder {
	RoomInfoRequestBuilder() {
		super(new RoomInfoRequest());
	}

	public RoomInfoRequestBuilder setUserName(String value) { set(0, value); return this; }
	public RoomInfoRequestBuilder setChannelName(String value) { set(1, value); return this; }

	public RoomInfoRequest build() {
		return (RoomInfoRequest) buildMessage();
	}
}
