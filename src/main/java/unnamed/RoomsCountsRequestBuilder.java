/*
 * Builds a RoomsCountsRequest; setChannelName writes index 0, the slot getChannelName reads.
 */
package unnamed;

public final class RoomsCountsRequestBuilder extends AbstractBuilder {
	RoomsCountsRequestBuilder() {
		super(new RoomsCountsRequest());
	}

	public RoomsCountsRequestBuilder setChannelName(String value) { set(0, value); return this; }

	public RoomsCountsRequest build() {
		return (RoomsCountsRequest) buildMessage();
	}
}
