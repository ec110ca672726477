/*
 * Builds a NotifyLeaveGameReq. setReason writes the int at index 0 and setRecommend the long at
 * index 1.
 */
package unnamed;

public final class NotifyLeaveGameReqBuilder extends AbstractBuilder {
	NotifyLeaveGameReqBuilder() {
		super(new NotifyLeaveGameReq());
	}

	public NotifyLeaveGameReqBuilder setReason(int value) { set(0, value); return this; }
	public NotifyLeaveGameReqBuilder setRecommend(long value) { set(1, value); return this; }

	public NotifyLeaveGameReq build() {
		return (NotifyLeaveGameReq) buildMessage();
	}
}
