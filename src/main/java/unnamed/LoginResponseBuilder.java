/*
 * Builds a LoginResponse by writing each field at the index its getter reads, 0 to 5, with each
 * setter returning the builder; setPlayerName at 1 is the only string.
 */
package unnamed;

public final class LoginResponseBuilder extends AbstractBuilder {
	LoginResponseBuilder() {
		super(new LoginResponse());
	}

	public LoginResponseBuilder setResult(int value) { set(0, value); return this; }
	public LoginResponseBuilder setPlayerName(String value) { set(1, value); return this; }
	public LoginResponseBuilder setPlayerLevel(int value) { set(2, value); return this; }
	public LoginResponseBuilder setPlayerGold(int value) { set(3, value); return this; }
	public LoginResponseBuilder setPlayerRank(int value) { set(4, value); return this; }
	public LoginResponseBuilder setReserved(int value) { set(5, value); return this; }

	public LoginResponse build() {
		return (LoginResponse) buildMessage();
	}
}
