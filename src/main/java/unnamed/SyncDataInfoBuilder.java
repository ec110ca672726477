/*
 * Builds a SyncDataInfo slot by slot. Plain ints are stored as given, and enum setters store the
 * enum's int value so that the getters can convert it back.
 */
package unnamed;

public final class SyncDataInfoBuilder extends AbstractBuilder {
	SyncDataInfoBuilder() {
		super(new SyncDataInfo());
	}

	public SyncDataInfoBuilder setStatus(int value) { set(0, value); return this; }
	public SyncDataInfoBuilder setLordSeat(int value) { set(1, value); return this; }
	public SyncDataInfoBuilder setCurrentSeat(int value) { set(2, value); return this; }
	/**
	 * A null enum writes null into the slot instead of calling getValue on it.
	 */
	public SyncDataInfoBuilder setCallType(CallTypeResult value) { set(3, value == null ? null : value.getValue()); return this; }
	public SyncDataInfoBuilder setCallScore(CallScoreResult value) { set(4, value == null ? null : value.getValue()); return this; }
	public SyncDataInfoBuilder setFirstSeat(int value) { set(5, value); return this; }
	public SyncDataInfoBuilder setGameType(GameTypeResult value) { set(6, value == null ? null : value.getValue()); return this; }
	public SyncDataInfoBuilder setLaiziCard(int value) { set(7, value); return this; }
	public SyncDataInfoBuilder setBaseMultiple(int value) { set(8, value); return this; }
	public SyncDataInfoBuilder setMultiple(int value) { set(9, value); return this; }

	public SyncDataInfo build() {
		return (SyncDataInfo) buildMessage();
	}
}
