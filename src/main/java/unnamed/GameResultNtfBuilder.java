/*
 * Builds a result push from the two seat ints and the single Multiples. PlayerResult entries are
 * appended to slot 3, one per addPlayerResult call, in call order.
 */
package unnamed;

public final class GameResultNtfBuilder extends AbstractBuilder {
	GameResultNtfBuilder() {
		super(new GameResultNtf());
	}

	public GameResultNtfBuilder setLordSeat(int value) { set(0, value); return this; }
	public GameResultNtfBuilder setWinSeat(int value) { set(1, value); return this; }
	public GameResultNtfBuilder setMultiples(Multiples value) { set(2, value); return this; }
	public GameResultNtfBuilder addPlayerResult(PlayerResult value) { add(3, value); return this; }

	public GameResultNtf build() {
		return (GameResultNtf) buildMessage();
	}
}
