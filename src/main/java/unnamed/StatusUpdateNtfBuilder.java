/*
 * Builds a StatusUpdateNtf by setting its single status int and casting the built message back.
 */
package unnamed;

public final class StatusUpdateNtfBuilder extends AbstractBuilder {
	StatusUpdateNtfBuilder() {
		super(new StatusUpdateNtf());
	}

	public StatusUpdateNtfBuilder setStatus(int value) { set(0, value); return this; }

	public StatusUpdateNtf build() {
		return (StatusUpdateNtf) buildMessage();
	}
}
