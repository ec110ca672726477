/*
 * An outgoing request that carries only a channel name string at index 0.
 */
package unnamed;

/**
 * Position: player counts request, 25606.
 */
public final class RoomsCountsRequest extends AbstractMessage {
	RoomsCountsRequest() {
		super("s");
	}

	public static RoomsCountsRequestBuilder newBuilder() {
		return new RoomsCountsRequestBuilder();
	}

	public String getChannelName() { return stringAt(0); }
}
