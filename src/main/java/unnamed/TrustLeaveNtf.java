/*
 * A one-field message: getSeat reads the int in slot 0, the slot that TrustLeaveNtfBuilder.setSeat
 * writes.
 */
package unnamed;

/**
 * Game: trust leave push, 25414.
 */
public final class TrustLeaveNtf extends AbstractMessage {
	TrustLeaveNtf() {
		super("i");
	}

	public static TrustLeaveNtfBuilder newBuilder() {
		return new TrustLeaveNtfBuilder();
	}

	public int getSeat() { return intAt(0); }
}
