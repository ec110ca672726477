/*
 * Fills a ForbidTalkNtf. setForbidTime writes slot 0, each addForbidFlag appends the next seat's
 * flag to slot 1 in call order, and build returns the message.
 */
package unnamed;

public final class ForbidTalkNtfBuilder extends AbstractBuilder {
	ForbidTalkNtfBuilder() {
		super(new ForbidTalkNtf());
	}

	public ForbidTalkNtfBuilder setForbidTime(int value) { set(0, value); return this; }
	public ForbidTalkNtfBuilder addForbidFlag(int value) { add(1, value); return this; }

	public ForbidTalkNtf build() {
		return (ForbidTalkNtf) buildMessage();
	}
}
