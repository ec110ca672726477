/*
 * Builds a PlayerInfoAck. The set calls fill single fields, while addGameInfo appends one
 * GameInfoItem per call to the repeated list at index 4. Every method returns this, so calls can
 * be chained.
 */
package unnamed;

public final class PlayerInfoAckBuilder extends AbstractBuilder {
	PlayerInfoAckBuilder() {
		super(new PlayerInfoAck());
	}

	public PlayerInfoAckBuilder setResult(int value) { set(0, value); return this; }
	public PlayerInfoAckBuilder setInfoType(int value) { set(1, value); return this; }
	public PlayerInfoAckBuilder setRoleInfo(RoleInfo value) { set(2, value); return this; }
	public PlayerInfoAckBuilder setProfile(ProfileInfo value) { set(3, value); return this; }
	public PlayerInfoAckBuilder addGameInfo(GameInfoItem value) { add(4, value); return this; }
	public PlayerInfoAckBuilder setMember(MemberInfo value) { set(5, value); return this; }

	public PlayerInfoAck build() {
		return (PlayerInfoAck) buildMessage();
	}
}
