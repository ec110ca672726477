/*
 * Builds a SyncDataNtf. The three nested messages are set whole, while seat entries are appended
 * one at a time through addSeatInfo.
 */
package unnamed;

public final class SyncDataNtfBuilder extends AbstractBuilder {
	SyncDataNtfBuilder() {
		super(new SyncDataNtf());
	}

	public SyncDataNtfBuilder setSyncInfo(SyncDataInfo value) { set(0, value); return this; }
	public SyncDataNtfBuilder addSeatInfo(PlayerSeatInfo value) { add(1, value); return this; }
	public SyncDataNtfBuilder setBottomCards(HandCards value) { set(2, value); return this; }
	public SyncDataNtfBuilder setLastCards(CardList value) { set(3, value); return this; }

	public SyncDataNtf build() {
		return (SyncDataNtf) buildMessage();
	}
}
