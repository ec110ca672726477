/*
 * Builds an IdleMsg by writing the flag into index 0 of a fresh message.
 */
package unnamed;

public final class IdleMsgBuilder extends AbstractBuilder {
	IdleMsgBuilder() {
		super(new IdleMsg());
	}

	public IdleMsgBuilder setFlag(int value) { set(0, value); return this; }

	public IdleMsg build() {
		return (IdleMsg) buildMessage();
	}
}
