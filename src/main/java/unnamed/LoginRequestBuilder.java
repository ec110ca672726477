/*
 * Builds a LoginRequest by writing the user name, token, login type, device id and channel name
 * into indices 0 to 4 of a fresh message, each setter returning the builder for chaining.
 */
package unnamed;

public final class LoginRequestBuilder extends AbstractBuilder {
	LoginRequestBuilder() {
		super(new LoginRequest());
	}

	public LoginRequestBuilder setUserName(String value) { set(0, value); return this; }
	public LoginRequestBuilder setToken(String value) { set(1, value); return this; }
	public LoginRequestBuilder setLoginType(int value) { set(2, value); return this; }
	public LoginRequestBuilder setDeviceId(String value) { set(3, value); return this; }
	public LoginRequestBuilder setChannelName(String value) { set(4, value); return this; }

	public LoginRequest build() {
		return (LoginRequest) buildMessage();
	}
}
