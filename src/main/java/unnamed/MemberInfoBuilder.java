/*
 * Builds a MemberInfo by writing the four longs into indices 0 to 3 of a fresh message, each
 * setter returning the builder.
 */
package unnamed;

public final class MemberInfoBuilder extends AbstractBuilder {
	MemberInfoBuilder() {
		super(new MemberInfo());
	}

	public MemberInfoBuilder setBalance(long value) { set(0, value); return this; }
	public MemberInfoBuilder setCoin(long value) { set(1, value); return this; }
	public MemberInfoBuilder setMemberDay(long value) { set(2, value); return this; }
	public MemberInfoBuilder setExpireTime(long value) { set(3, value); return this; }

	public MemberInfo build() {
		return (MemberInfo) buildMessage();
	}
}
