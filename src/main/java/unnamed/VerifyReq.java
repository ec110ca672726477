/*
 * Carries three strings and one int in the order of its "ssis" layout: token at 0, account at 1,
 * type at 2 and region at 3, each getter reading its slot by index.
 */
package unnamed;

/**
 * Hall: verify code request, 25484.
 */
public final class VerifyReq extends AbstractMessage {
	VerifyReq() {
		super("ssis");
	}

	public static VerifyReqBuilder newBuilder() {
		return new VerifyReqBuilder();
	}

	public String getToken() { return stringAt(0); }
	public String getAccount() { return stringAt(1); }
	public int getType() { return intAt(2); }
	public String getRegion() { return stringAt(3); }
}
