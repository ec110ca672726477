/*
 * Builds a LoginAck by writing each field of a fresh message at the index its getter reads, with
 * each setter returning the builder for chaining. The numbers and value types must match
 * LoginAck's, since fields are known only by index; for example, setBean and getBean both use 8
 * with a long.
 */
package unnamed;

public final class LoginAckBuilder extends AbstractBuilder {
	LoginAckBuilder() {
		super(new LoginAck());
	}

	public LoginAckBuilder setResult(int value) { set(0, value); return this; }
	public LoginAckBuilder setMessage(String value) { set(1, value); return this; }
	public LoginAckBuilder setPositionIp(String value) { set(2, value); return this; }
	public LoginAckBuilder setPositionPort(int value) { set(3, value); return this; }
	public LoginAckBuilder setMemberSeconds(long value) { set(4, value); return this; }
	public LoginAckBuilder setCreateTime(long value) { set(5, value); return this; }
	public LoginAckBuilder setVipType(int value) { set(6, value); return this; }
	public LoginAckBuilder setHeadImgUrl(String value) { set(7, value); return this; }
	public LoginAckBuilder setBean(long value) { set(8, value); return this; }
	public LoginAckBuilder setNickName(String value) { set(9, value); return this; }
	public LoginAckBuilder setBalance(long value) { set(10, value); return this; }

	public LoginAck build() {
		return (LoginAck) buildMessage();
	}
}
