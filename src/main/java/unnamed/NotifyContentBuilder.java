/*
 * Builds NotifyContent. Result and text are set once, and each add call appends one element to the
 * amount, value or id list. To keep item i aligned, add one of each per item, in the same order.
 */
package unnamed;

public final class NotifyContentBuilder extends AbstractBuilder {
	NotifyContentBuilder() {
		super(new NotifyContent());
	}

	public NotifyContentBuilder setResult(int value) { set(0, value); return this; }
	public NotifyContentBuilder setText(String value) { set(1, value); return this; }
	public NotifyContentBuilder addAmount(long value) { add(2, value); return this; }
	public NotifyContentBuilder addValue(long value) { add(3, value); return this; }
	public NotifyContentBuilder addId(int value) { add(4, value); return this; }

	public NotifyContent build() {
		return (NotifyContent) buildMessage();
	}
}
