/*
 * Phone bind request holding four strings: account, phone, imsi and region at indexes 0 to 3, one
 * descriptor letter each. It is built only through BindReqBuilder.
 */
package unnamed;

/**
 * Hall: phone bind request, 25483.
 */
public final class BindReq extends AbstractMessage {
	BindReq() {
		super("ssss");
	}

	public static BindReqBuilder newBuilder() {
		return new BindReqBuilder();
	}

	public String getAccount() { return stringAt(0); }
	public String getPhone() { return stringAt(1); }
	public String getImsi() { return stringAt(2); }
	public String getRegion() { return stringAt(3); }
}
