/*
 * Builds a NotifyMsg. setContent fills field 0, the only field NotifyMsg.isInitialized checks.
 */
package unnamed;

public final class NotifyMsgBuilder extends AbstractBuilder {
	NotifyMsgBuilder() {
		super(new NotifyMsg());
	}

	public NotifyMsgBuilder setContent(NotifyContent value) { set(0, value); return this; }

	public NotifyMsg build() {
		return (NotifyMsg) buildMessage();
	}
}
