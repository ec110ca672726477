/*
 * Builds a NotifyKillReq, writing its single int result at index 0.
 */
package unnamed;

public final class NotifyKillReqBuilder extends AbstractBuilder {
	NotifyKillReqBuilder() {
		super(new NotifyKillReq());
	}

	public NotifyKillReqBuilder setResult(int value) { set(0, value); return this; }

	public NotifyKillReq build() {
		return (NotifyKillReq) buildMessage();
	}
}
