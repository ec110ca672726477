/*
 * Fills a PlayerResult field by field: each setter stores its value at a fixed index with set and
 * returns the builder so calls chain, and build casts what buildMessage returns back to
 * PlayerResult.
 */
package unnamed;

public final class PlayerResultBuilder extends AbstractBuilder {
	PlayerResultBuilder() {
		super(new PlayerResult());
	}

	public PlayerResultBuilder setScore(int value) { set(0, value); return this; }
	public PlayerResultBuilder setCoin(long value) { set(1, value); return this; }
	public PlayerResultBuilder setLossGold(long value) { set(2, value); return this; }
	public PlayerResultBuilder setTotalGold(long value) { set(3, value); return this; }
	public PlayerResultBuilder setBonus(int value) { set(4, value); return this; }
	public PlayerResultBuilder setCards(HandCards value) { set(5, value); return this; }

	public PlayerResult build() {
		return (PlayerResult) buildMessage();
	}
}
