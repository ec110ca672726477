/*
 * Builds a PlayerSeatInfo by writing each field into the same index its getter reads, returning
 * itself so calls chain; build hands back the finished message cast to PlayerSeatInfo.
 */
package unnamed;

public final class PlayerSeatInfoBuilder extends AbstractBuilder {
	PlayerSeatInfoBuilder() {
		super(new PlayerSeatInfo());
	}

	/**
	 * Enums are stored as their getValue int, the form the getter turns back with fromValue; a
	 * null enum stores null instead of throwing.
	 */
	public PlayerSeatInfoBuilder setTrustState(TrustState value) { set(0, value == null ? null : value.getValue()); return this; }
	public PlayerSeatInfoBuilder setOffline(int value) { set(1, value); return this; }
	public PlayerSeatInfoBuilder setTimeThink(int value) { set(2, value); return this; }
	public PlayerSeatInfoBuilder setCallScore(CallScoreResult value) { set(3, value == null ? null : value.getValue()); return this; }
	public PlayerSeatInfoBuilder setCallLord(CallLordResult value) { set(4, value == null ? null : value.getValue()); return this; }
	public PlayerSeatInfoBuilder setGrabLord(GrabLordResult value) { set(5, value == null ? null : value.getValue()); return this; }
	/**
	 * Nested messages are stored as given, in the m slots at indices 6 and 7.
	 */
	public PlayerSeatInfoBuilder setHandCards(HandCards value) { set(6, value); return this; }
	public PlayerSeatInfoBuilder setTableCards(TableCards value) { set(7, value); return this; }
	public PlayerSeatInfoBuilder setPassFlag(TableCardTypeResult value) { set(8, value == null ? null : value.getValue()); return this; }
	public PlayerSeatInfoBuilder setShowCard(int value) { set(9, value); return this; }
	public PlayerSeatInfoBuilder setTalkState(int value) { set(10, value); return this; }
	public PlayerSeatInfoBuilder setForbidTime(int value) { set(11, value); return this; }

	public PlayerSeatInfo build() {
		return (PlayerSeatInfo) buildMessage();
	}
}
