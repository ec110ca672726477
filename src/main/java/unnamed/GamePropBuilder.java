/*
 * Fills a prop's group, type and tier slots, 0 to 2. Each setter returns the builder, so the calls
 * chain before build.
 */
package unnamed;

public final class GamePropBuilder extends AbstractBuilder {
	GamePropBuilder() {
		super(new GameProp());
	}

	public GamePropBuilder setGroup(int value) { set(0, value); return this; }
	public GamePropBuilder setType(int value) { set(1, value); return this; }
	public GamePropBuilder setTier(int value) { set(2, value); return this; }

	public GameProp build() {
		return (GameProp) buildMessage();
	}
}
