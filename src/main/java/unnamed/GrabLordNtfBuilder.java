/*
 * Fills a GrabLordNtf in the slot order its getters read, converting the enum to its int before
 * storing it.
 */
package unnamed;

public final class GrabLordNtfBuilder extends AbstractBuilder {
	GrabLordNtfBuilder() {
		super(new GrabLordNtf());
	}

	public GrabLordNtfBuilder setSeat(int value) { set(0, value); return this; }
	/**
	 * A null result stores null in slot 1 rather than throwing; any other value stores getValue(),
	 * which GrabLordNtf decodes with fromValue.
	 */
	public GrabLordNtfBuilder setGrabResult(GrabLordResult value) { set(1, value == null ? null : value.getValue()); return this; }
	public GrabLordNtfBuilder setNextSeat(int value) { set(2, value); return this; }
	public GrabLordNtfBuilder setTimeThink(int value) { set(3, value); return this; }

	public GrabLordNtf build() {
		return (GrabLordNtf) buildMessage();
	}
}
