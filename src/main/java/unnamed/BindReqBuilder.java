/*
 * Fills the four string fields of a new BindReq. Each setter writes the index its getter reads and
 * returns the builder so calls chain, and build hands back the message typed as BindReq.
 */
package unnamed;

public final class BindReqBuilder extends AbstractBuilder {
	BindReqBuilder() {
		super(new BindReq());
	}

	public BindReqBuilder setAccount(String value) { set(0, value); return this; }
	public BindReqBuilder setPhone(String value) { set(1, value); return this; }
	public BindReqBuilder setImsi(String value) { set(2, value); return this; }
	public BindReqBuilder setRegion(String value) { set(3, value); return this; }

	public BindReq build() {
		return (BindReq) buildMessage();
	}
}
