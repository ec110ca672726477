/*
 * Chained setters write the user id and room id into the slots GetFreeCoinsReq reads, and build()
 * returns the message cast from the base builder.
 */
package unnamed;

public final class GetFreeCoinsReqBuilder extends AbstractBuilder {
	GetFreeCoinsReqBuilder() {
		super(new GetFreeCoinsReq());
	}

	public GetFreeCoinsReqBuilder setUserId(String value) { set(0, value); return this; }
	public GetFreeCoinsReqBuilder setRoomId(int value) { set(1, value); return this; }

	public GetFreeCoinsReq build() {
		return (GetFreeCoinsReq) buildMessage();
	}
}
