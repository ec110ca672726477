/*
 * Message of four ints for one room task: room level, game count, game total and game type. A
 * shared default instance serves as the default for a nested slot.
 */
package unnamed;

/**
 * One room task of GameInfoItem.
 */
public final class TaskInfo extends AbstractMessage {
	private static final TaskInfo DEFAULT_INSTANCE = new TaskInfo();

	TaskInfo() {
		super("iiii");
	}

	public static TaskInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static TaskInfoBuilder newBuilder() {
		return new TaskInfoBuilder();
	}

	public int getRoomLevel() { return intAt(0); }
	public int getGameCount() { return intAt(1); }
	public int getGameTotal() { return intAt(2); }
	public int getGameType() { return intAt(3); }
}
