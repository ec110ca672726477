/*
 * An incoming task push with five reserved ints, a task type and a long reward at index 6; the
 * constructor is package-private, so code outside the package gets one through newBuilder.
 */
package unnamed;

/**
 * Room: task push, 25246.
 */
public final class PlayerTaskNotify extends AbstractMessage {
	PlayerTaskNotify() {
		super("iiiiiil");
	}

	public static PlayerTaskNotifyBuilder newBuilder() {
		return new PlayerTaskNotifyBuilder();
	}

	public int getReserved1() { return intAt(0); }
	public int getReserved2() { return intAt(1); }
	public int getReserved3() { return intAt(2); }
	public int getReserved4() { return intAt(3); }
	public int getReserved5() { return intAt(4); }
	public int getTaskType() { return intAt(5); }
	public long getReward() { return longAt(6); }
}
