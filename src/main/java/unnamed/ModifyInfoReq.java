/*
 * Reads a modify request by index like the other messages. Index 2 is the only int, and the last
 * letter m pairs with messageAt(7), with ProfileInfo's default instance passed up alongside the
 * layout string.
 */
package unnamed;

/**
 * Hall: modify player info request, 25479.
 */
public final class ModifyInfoReq extends AbstractMessage {
	ModifyInfoReq() {
		super("ssissssm", ProfileInfo.getDefaultInstance());
	}

	public static ModifyInfoReqBuilder newBuilder() {
		return new ModifyInfoReqBuilder();
	}

	public String getAccount() { return stringAt(0); }
	public String getPassword() { return stringAt(1); }
	public int getPlatform() { return intAt(2); }
	public String getName() { return stringAt(3); }
	public String getSession() { return stringAt(4); }
	public String getNickName() { return stringAt(5); }
	public String getHeadImg() { return stringAt(6); }
	public ProfileInfo getProfile() { return messageAt(7); }
}
