/*
 * Fills a PlayerTaskNotify: the five reserved setters write indices 0 to 4, the task type goes to
 * index 5 and the long reward to index 6, the same slots the getters read. Every setter returns
 * the builder so calls chain, and build casts the result back.
 */
package unnamed;

public final class PlayerTaskNotifyBuilder extends AbstractBuilder {
	PlayerTaskNotifyBuilder() {
		super(new PlayerTaskNotify());
	}

	public PlayerTaskNotifyBuilder setReserved1(int value) { set(0, value); return this; }
	public PlayerTaskNotifyBuilder setReserved2(int value) { set(1, value); return this; }
	public PlayerTaskNotifyBuilder setReserved3(int value) { set(2, value); return this; }
	public PlayerTaskNotifyBuilder setReserved4(int value) { set(3, value); return this; }
	public PlayerTaskNotifyBuilder setReserved5(int value) { set(4, value); return this; }
	public PlayerTaskNotifyBuilder setTaskType(int value) { set(5, value); return this; }
	public PlayerTaskNotifyBuilder setReward(long value) { set(6, value); return this; }

	public PlayerTaskNotify build() {
		return (PlayerTaskNotify) buildMessage();
	}
}
