/*
 * Builds a ShowCardReq. setSessionId and setSeat fill indexes 0 and 1 and return the builder for
 * chaining.
 */
package unnamed;

public final class ShowCardReqBuilder extends AbstractBuilder {
	ShowCardReqBuilder() {
		super(new ShowCardReq());
	}

	public ShowCardReqBuilder setSessionId(int value) { set(0, value); return this; }
	public ShowCardReqBuilder setSeat(int value) { set(1, value); return this; }

	public ShowCardReq build() {
		return (ShowCardReq) buildMessage();
	}
}
