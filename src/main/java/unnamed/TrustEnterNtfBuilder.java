/*
 * Fills a TrustEnterNtf's three int fields through chained setters, seat into slot 0, reason into
 * slot 1 and time into slot 2; build then returns the finished message cast back to its own type.
 */
package unnamed;

public final class TrustEnterNtfBuilder extends AbstractBuilder {
	TrustEnterNtfBuilder() {
		super(new TrustEnterNtf());
	}

	public TrustEnterNtfBuilder setSeat(int value) { set(0, value); return this; }
	public TrustEnterNtfBuilder setReason(int value) { set(1, value); return this; }
	public TrustEnterNtfBuilder setTime(int value) { set(2, value); return this; }

	public TrustEnterNtf build() {
		return (TrustEnterNtf) buildMessage();
	}
}
