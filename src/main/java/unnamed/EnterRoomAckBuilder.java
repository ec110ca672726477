/*
 * Fills a new EnterRoomAck; each setter writes the index its getter reads. setReservedN writes
 * index N+1 because result and gold take indexes 0 and 1; for example, setReserved9 writes index
 * 10.
 */
package unnamed;

public final class EnterRoomAckBuilder extends AbstractBuilder {
	EnterRoomAckBuilder() {
		super(new EnterRoomAck());
	}

	public EnterRoomAckBuilder setResult(int value) { set(0, value); return this; }
	/**
	 * The only long field, so a value beyond int range, such as 3000000000, fits here.
	 */
	public EnterRoomAckBuilder setGold(long value) { set(1, value); return this; }
	public EnterRoomAckBuilder setReserved1(int value) { set(2, value); return this; }
	public EnterRoomAckBuilder setReserved2(int value) { set(3, value); return this; }
	public EnterRoomAckBuilder setReserved3(int value) { set(4, value); return this; }
	public EnterRoomAckBuilder setReserved4(int value) { set(5, value); return this; }
	public EnterRoomAckBuilder setReserved5(int value) { set(6, value); return this; }
	public EnterRoomAckBuilder setReserved6(int value) { set(7, value); return this; }
	public EnterRoomAckBuilder setReserved7(int value) { set(8, value); return this; }
	public EnterRoomAckBuilder setReserved8(int value) { set(9, value); return this; }
	public EnterRoomAckBuilder setReserved9(int value) { set(10, value); return this; }

	public EnterRoomAck build() {
		return (EnterRoomAck) buildMessage();
	}
}
