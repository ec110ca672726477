/*
 * Carries one int flag at index 0; IdleMsgBuilder sets it on a fresh message.
 */
package unnamed;

/**
 * Room: idle message, 25226.
 */
public final class IdleMsg extends AbstractMessage {
	IdleMsg() {
		super("i");
	}

	public static IdleMsgBuilder newBuilder() {
		return new IdleMsgBuilder();
	}

	public int getFlag() { return intAt(0); }
}
