/*
 * Fluent builder for a ModifyInfoReq. Each setter stores its value at a fixed field index from 0
 * to 7 and returns this, so calls can be chained. The profile at index 7 is a nested ProfileInfo
 * message. build casts the message produced by buildMessage back to ModifyInfoReq.
 */
package unnamed;

public final class ModifyInfoReqBuilder extends AbstractBuilder {
	ModifyInfoReqBuilder() {
		super(new ModifyInfoReq());
	}

	public ModifyInfoReqBuilder setAccount(String value) { set(0, value); return this; }
	public ModifyInfoReqBuilder setPassword(String value) { set(1, value); return this; }
	public ModifyInfoReqBuilder setPlatform(int value) { set(2, value); return this; }
	public ModifyInfoReqBuilder setName(String value) { set(3, value); return this; }
	public ModifyInfoReqBuilder setSession(String value) { set(4, value); return this; }
	public ModifyInfoReqBuilder setNickName(String value) { set(5, value); return this; }
	public ModifyInfoReqBuilder setHeadImg(String value) { set(6, value); return this; }
	public ModifyInfoReqBuilder setProfile(ProfileInfo value) { set(7, value); return this; }

	public ModifyInfoReq build() {
		return (ModifyInfoReq) buildMessage();
	}
}
