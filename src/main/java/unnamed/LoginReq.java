/*
 * Reads all eighteen request fields by index, each getter using the accessor that fits its letter
 * in the layout string: s goes to stringAt and i to intAt. For example, index 5 is i and read as
 * getPlatform, and index 9 is s and read as getDeviceId.
 */
package unnamed;

/**
 * Hall: login request, 25473.
 */
public final class LoginReq extends AbstractMessage {
	LoginReq() {
		super("sssssiisssisssssii");
	}

	public static LoginReqBuilder newBuilder() {
		return new LoginReqBuilder();
	}

	public String getAccount() { return stringAt(0); }
	public String getPassword() { return stringAt(1); }
	public String getName() { return stringAt(2); }
	public String getCert() { return stringAt(3); }
	public String getVersion() { return stringAt(4); }
	public int getPlatform() { return intAt(5); }
	public int getChannel() { return intAt(6); }
	public String getImei() { return stringAt(7); }
	public String getMac() { return stringAt(8); }
	public String getDeviceId() { return stringAt(9); }
	public int getSdkType() { return intAt(10); }
	public String getSimImsi() { return stringAt(11); }
	public String getSimNumber() { return stringAt(12); }
	public String getModel() { return stringAt(13); }
	public String getOs() { return stringAt(14); }
	public String getBrand() { return stringAt(15); }
	public int getNetType() { return intAt(16); }
	public int getFlag() { return intAt(17); }
}
