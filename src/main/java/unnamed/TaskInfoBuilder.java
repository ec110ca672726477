/*
 * Builds a TaskInfo. Each setter writes the field index its getter reads and returns the builder,
 * and build casts the finished message back.
 */
package unnamed;

public final class TaskInfoBuilder extends AbstractBuilder {
	TaskInfoBuilder() {
		super(new TaskInfo());
	}

	public TaskInfoBuilder setRoomLevel(int value) { set(0, value); return this; }
	public TaskInfoBuilder setGameCount(int value) { set(1, value); return this; }
	public TaskInfoBuilder setGameTotal(int value) { set(2, value); return this; }
	public TaskInfoBuilder setGameType(int value) { set(3, value); return this; }

	public TaskInfo build() {
		return (TaskInfo) buildMessage();
	}
}
