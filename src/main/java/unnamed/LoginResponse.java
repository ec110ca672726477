/*
 * Reads a six-field reply by index, where index 1 is the only string and the rest are ints, as the
 * layout string passed up gives them.
 */
package unnamed;

/**
 * Position: login reply, 134243333.
 */
public final class LoginResponse extends AbstractMessage {
	LoginResponse() {
		super("isiiii");
	}

	public static LoginResponseBuilder newBuilder() {
		return new LoginResponseBuilder();
	}

	public int getResult() { return intAt(0); }
	public String getPlayerName() { return stringAt(1); }
	public int getPlayerLevel() { return intAt(2); }
	public int getPlayerGold() { return intAt(3); }
	public int getPlayerRank() { return intAt(4); }
	public int getReserved() { return intAt(5); }
}
