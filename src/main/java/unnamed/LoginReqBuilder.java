/*
 * Builds a LoginReq by setting each of its eighteen fields at a fixed index of a fresh message,
 * each setter returning the builder so calls chain. Indices and value types must match LoginReq's
 * getters one for one, or a getter would read another field or the wrong type.
 */
package unnamed;

public final class LoginReqBuilder extends AbstractBuilder {
	LoginReqBuilder() {
		super(new LoginReq());
	}

	public LoginReqBuilder setAccount(String value) { set(0, value); return this; }
	public LoginReqBuilder setPassword(String value) { set(1, value); return this; }
	public LoginReqBuilder setName(String value) { set(2, value); return this; }
	public LoginReqBuilder setCert(String value) { set(3, value); return this; }
	public LoginReqBuilder setVersion(String value) { set(4, value); return this; }
	/**
	 * Indices 5, 6, 10, 16 and 17 take ints; every other index takes a string.
	 */
	public LoginReqBuilder setPlatform(int value) { set(5, value); return this; }
	public LoginReqBuilder setChannel(int value) { set(6, value); return this; }
	public LoginReqBuilder setImei(String value) { set(7, value); return this; }
	public LoginReqBuilder setMac(String value) { set(8, value); return this; }
	public LoginReqBuilder setDeviceId(String value) { set(9, value); return this; }
	public LoginReqBuilder setSdkType(int value) { set(10, value); return this; }
	public LoginReqBuilder setSimImsi(String value) { set(11, value); return this; }
	public LoginReqBuilder setSimNumber(String value) { set(12, value); return this; }
	public LoginReqBuilder setModel(String value) { set(13, value); return this; }
	public LoginReqBuilder setOs(String value) { set(14, value); return this; }
	public LoginReqBuilder setBrand(String value) { set(15, value); return this; }
	public LoginReqBuilder setNetType(int value) { set(16, value); return this; }
	public LoginReqBuilder setFlag(int value) { set(17, value); return this; }

	public LoginReq build() {
		return (LoginReq) buildMessage();
	}
}
