/*
 * Fills a GameEnterReq's nickname, user id and login key, matching the getters' slots 0 to 2. Each
 * setter returns the builder, so calls chain before build.
 */
package unnamed;

public final class GameEnterReqBuilder extends AbstractBuilder {
	GameEnterReqBuilder() {
		super(new GameEnterReq());
	}

	public GameEnterReqBuilder setNickName(String value) { set(0, value); return this; }
	public GameEnterReqBuilder setUserId(String value) { set(1, value); return this; }
	public GameEnterReqBuilder setLoginKey(ByteString value) { set(2, value); return this; }

	public GameEnterReq build() {
		return (GameEnterReq) buildMessage();
	}
}
