/*
 * Fluent builder for Multiples. Each of the eight setters writes one int at index 0 to 7, the same
 * index the matching Multiples getter reads, and returns this. build casts buildMessage's result.
 */
package unnamed;

public final class MultiplesBuilder extends AbstractBuilder {
	MultiplesBuilder() {
		super(new Multiples());
	}

	/**
	 * Index 0 holds the overall multiple; indices 1 to 7 hold the separate parts.
	 */
	public MultiplesBuilder setMultiple(int value) { set(0, value); return this; }
	public MultiplesBuilder setCallMultiple(int value) { set(1, value); return this; }
	public MultiplesBuilder setRoomMultiple(int value) { set(2, value); return this; }
	public MultiplesBuilder setBombMultiple(int value) { set(3, value); return this; }
	public MultiplesBuilder setShowCardMultiple(int value) { set(4, value); return this; }
	public MultiplesBuilder setDoubleMultiple(int value) { set(5, value); return this; }
	public MultiplesBuilder setGrabMultiple(int value) { set(6, value); return this; }
	public MultiplesBuilder setSpringMultiple(int value) { set(7, value); return this; }

	public Multiples build() {
		return (Multiples) buildMessage();
	}
}
