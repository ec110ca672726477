/*
 * Sets the request's user id and its single prop, then returns the built GamePropReq.
 */
package unnamed;

public final class GamePropReqBuilder extends AbstractBuilder {
	GamePropReqBuilder() {
		super(new GamePropReq());
	}

	public GamePropReqBuilder setUserId(String value) { set(0, value); return this; }
	public GamePropReqBuilder setProp(GameProp value) { set(1, value); return this; }

	public GamePropReq build() {
		return (GamePropReq) buildMessage();
	}
}
