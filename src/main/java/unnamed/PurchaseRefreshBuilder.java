/*
 * Builds a PurchaseRefresh; setUserId writes index 0, the slot getUserId reads, and returns the
 * builder.
 */
package unnamed;

public final class PurchaseRefreshBuilder extends AbstractBuilder {
	PurchaseRefreshBuilder() {
		super(new PurchaseRefresh());
	}

	public PurchaseRefreshBuilder setUserId(String value) { set(0, value); return this; }

	public PurchaseRefresh build() {
		return (PurchaseRefresh) buildMessage();
	}
}
