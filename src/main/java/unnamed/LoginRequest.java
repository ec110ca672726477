/*
 * Reads a five-field login message by index, where index 2 is the only int and the rest are
 * strings; LoginRequestBuilder writes the same indices.
 */
package unnamed;

/**
 * Position: login request, 25605.
 */
public final class LoginRequest extends AbstractMessage {
	LoginRequest() {
		super("ssiss");
	}

	public static LoginRequestBuilder newBuilder() {
		return new LoginRequestBuilder();
	}

	public String getUserName() { return stringAt(0); }
	public String getToken() { return stringAt(1); }
	public int getLoginType() { return intAt(2); }
	public String getDeviceId() { return stringAt(3); }
	public String getChannelName() { return stringAt(4); }
}
