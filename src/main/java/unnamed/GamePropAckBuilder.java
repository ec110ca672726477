/*
 * Sets the reply's result and appends props to slot 1 in call order, then returns the built
 * GamePropAck.
 */
package unnamed;

public final class GamePropAckBuilder extends AbstractBuilder {
	GamePropAckBuilder() {
		super(new GamePropAck());
	}

	public GamePropAckBuilder setResult(int value) { set(0, value); return this; }
	public GamePropAckBuilder addItem(GameProp value) { add(1, value); return this; }

	public GamePropAck build() {
		return (GamePropAck) buildMessage();
	}
}
