/*
 * Request message with six fields read by index under the "ssissi" layout: account, user id, int
 * type, imei, imsi and an int flag.
 */
package unnamed;

/**
 * Hall: player info request, 25478.
 */
public final class PlayerInfoReq extends AbstractMessage {
	PlayerInfoReq() {
		super("ssissi");
	}

	public static PlayerInfoReqBuilder newBuilder() {
		return new PlayerInfoReqBuilder();
	}

	public String getAccount() { return stringAt(0); }
	public String getUserId() { return stringAt(1); }
	public int getType() { return intAt(2); }
	public String getImei() { return stringAt(3); }
	public String getImsi() { return stringAt(4); }
	public int getFlag() { return intAt(5); }
}
