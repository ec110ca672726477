/*
 * Reads four long fields (balance, coin, member days and expire time) by index 0 to 3, with one
 * shared default instance; MemberInfoBuilder fills new ones.
 */
package unnamed;

/**
 * Balance and membership of PlayerInfoAck.
 */
public final class MemberInfo extends AbstractMessage {
	private static final MemberInfo DEFAULT_INSTANCE = new MemberInfo();

	MemberInfo() {
		super("llll");
	}

	public static MemberInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static MemberInfoBuilder newBuilder() {
		return new MemberInfoBuilder();
	}

	public long getBalance() { return longAt(0); }
	public long getCoin() { return longAt(1); }
	public long getMemberDay() { return longAt(2); }
	public long getExpireTime() { return longAt(3); }
}
