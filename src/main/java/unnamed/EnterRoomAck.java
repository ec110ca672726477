/*
 * Room enter reply with an int result, a long gold amount at index 1, and nine reserved ints at
 * indexes 2 to 10. The single l in the descriptor matches the one long field.
 */
package unnamed;

/**
 * Room: enter reply, 134242945.
 */
public final class EnterRoomAck extends AbstractMessage {
	EnterRoomAck() {
		super("iliiiiiiiii");
	}

	public static EnterRoomAckBuilder newBuilder() {
		return new EnterRoomAckBuilder();
	}

	public int getResult() { return intAt(0); }
	/**
	 * getGold is the only long read; every other getter reads an int.
	 */
	public long getGold() { return longAt(1); }
	public int getReserved1() { return intAt(2); }
	public int getReserved2() { return intAt(3); }
	public int getReserved3() { return intAt(4); }
	public int getReserved4() { return intAt(5); }
	public int getReserved5() { return intAt(6); }
	public int getReserved6() { return intAt(7); }
	public int getReserved7() { return intAt(8); }
	public int getReserved8() { return intAt(9); }
	public int getReserved9() { return intAt(10); }
}
