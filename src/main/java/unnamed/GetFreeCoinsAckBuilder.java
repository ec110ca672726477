/*
 * Fills a new GetFreeCoinsAck slot by slot; each setter writes the index its matching getter
 * reads, so an index changed in one class must change in the other.
 */
package unnamed;

public final class GetFreeCoinsAckBuilder extends AbstractBuilder {
	GetFreeCoinsAckBuilder() {
		super(new GetFreeCoinsAck());
	}

	public GetFreeCoinsAckBuilder setResult(int value) { set(0, value); return this; }
	public GetFreeCoinsAckBuilder setCount(int value) { set(1, value); return this; }
	public GetFreeCoinsAckBuilder setAmount(long value) { set(2, value); return this; }
	public GetFreeCoinsAckBuilder setGold(long value) { set(3, value); return this; }

	public GetFreeCoinsAck build() {
		return (GetFreeCoinsAck) buildMessage();
	}
}
