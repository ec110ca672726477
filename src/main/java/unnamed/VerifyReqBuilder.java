/*
 * Fills a VerifyReq's four slots in getter order, token 0, account 1, type 2 and region 3; each
 * setter's index must match its getter's, or the value reads back from the wrong slot.
 */
package unnamed;

public final class VerifyReqBuilder extends AbstractBuilder {
	VerifyReqBuilder() {
		super(new VerifyReq());
	}

	public VerifyReqBuilder setToken(String value) { set(0, value); return this; }
	public VerifyReqBuilder setAccount(String value) { set(1, value); return this; }
	public VerifyReqBuilder setType(int value) { set(2, value); return this; }
	public VerifyReqBuilder setRegion(String value) { set(3, value); return this; }

	public VerifyReq build() {
		return (VerifyReq) buildMessage();
	}
}
