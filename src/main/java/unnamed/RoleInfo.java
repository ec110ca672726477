/*
 * Nine fields of a player's base profile: strings at indices 0 to 3 and 7, ints at 4 and 8, and
 * longs at 5 and 6. Each getter reads the index where its letter sits in the type string.
 */
package unnamed;

/**
 * Base profile of PlayerInfoAck.
 */
public final class RoleInfo extends AbstractMessage {
	private static final RoleInfo DEFAULT_INSTANCE = new RoleInfo();

	RoleInfo() {
		super("ssssillsi");
	}

	public static RoleInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static RoleInfoBuilder newBuilder() {
		return new RoleInfoBuilder();
	}

	public String getRoleName() { return stringAt(0); }
	public String getNickName() { return stringAt(1); }
	public String getCustomNickName() { return stringAt(2); }
	public String getHeadImgName() { return stringAt(3); }
	public int getVipType() { return intAt(4); }
	public long getMemberSeconds() { return longAt(5); }
	public long getCreateTime() { return longAt(6); }
	public String getHeadImg() { return stringAt(7); }
	public int getNetType() { return intAt(8); }
}
