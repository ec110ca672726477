/*
 * Builds a RoleInfo. The setters write the same indices the getters read, so the string, int and
 * long setters have to stay matched to the letters of the type string. Each setter returns the
 * builder, and build casts the result back.
 */
package unnamed;

public final class RoleInfoBuilder extends AbstractBuilder {
	RoleInfoBuilder() {
		super(new RoleInfo());
	}

	public RoleInfoBuilder setRoleName(String value) { set(0, value); return this; }
	public RoleInfoBuilder setNickName(String value) { set(1, value); return this; }
	public RoleInfoBuilder setCustomNickName(String value) { set(2, value); return this; }
	public RoleInfoBuilder setHeadImgName(String value) { set(3, value); return this; }
	public RoleInfoBuilder setVipType(int value) { set(4, value); return this; }
	public RoleInfoBuilder setMemberSeconds(long value) { set(5, value); return this; }
	public RoleInfoBuilder setCreateTime(long value) { set(6, value); return this; }
	public RoleInfoBuilder setHeadImg(String value) { set(7, value); return this; }
	public RoleInfoBuilder setNetType(int value) { set(8, value); return this; }

	public RoleInfo build() {
		return (RoleInfo) buildMessage();
	}
}
