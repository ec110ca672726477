/*
 * Builds a ModifyPlayerInfoAck by writing the result at index 0 and the nickname at index 1, then
 * casting buildMessage's result.
 */
package unnamed;

public final class ModifyPlayerInfoAckBuilder extends AbstractBuilder {
	ModifyPlayerInfoAckBuilder() {
		super(new ModifyPlayerInfoAck());
	}

	public ModifyPlayerInfoAckBuilder setResult(int value) { set(0, value); return this; }
	public ModifyPlayerInfoAckBuilder setNickName(String value) { set(1, value); return this; }

	public ModifyPlayerInfoAck build() {
		return (ModifyPlayerInfoAck) buildMessage();
	}
}
