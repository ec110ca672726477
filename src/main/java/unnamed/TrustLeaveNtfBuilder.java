/*
 * Writes the seat into slot 0 of a new TrustLeaveNtf, the slot its getSeat reads, and build
 * returns it typed.
 */
package unnamed;

public final class TrustLeaveNtfBuilder extends AbstractBuilder {
	TrustLeaveNtfBuilder() {
		super(new TrustLeaveNtf());
	}

	public TrustLeaveNtfBuilder setSeat(int value) { set(0, value); return this; }

	public TrustLeaveNtf build() {
		return (TrustLeaveNtf) buildMessage();
	}
}
