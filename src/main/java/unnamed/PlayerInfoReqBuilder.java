/*
 * Builds a PlayerInfoReq. Each setter writes one index from 0 to 5, in the order account, user id,
 * type, imei, imsi, flag, the same indices PlayerInfoReq's getters read.
 */
package unnamed;

public final class PlayerInfoReqBuilder extends AbstractBuilder {
	PlayerInfoReqBuilder() {
		super(new PlayerInfoReq());
	}

	public PlayerInfoReqBuilder setAccount(String value) { set(0, value); return this; }
	public PlayerInfoReqBuilder setUserId(String value) { set(1, value); return this; }
	public PlayerInfoReqBuilder setType(int value) { set(2, value); return this; }
	public PlayerInfoReqBuilder setImei(String value) { set(3, value); return this; }
	public PlayerInfoReqBuilder setImsi(String value) { set(4, value); return this; }
	public PlayerInfoReqBuilder setFlag(int value) { set(5, value); return this; }

	public PlayerInfoReq build() {
		return (PlayerInfoReq) buildMessage();
	}
}
