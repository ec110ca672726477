/*
 * A message with one string field, the user id at index 0.
 */
package unnamed;

/**
 * Room: purchase refresh, 25248.
 */
public final class PurchaseRefresh extends AbstractMessage {
	PurchaseRefresh() {
		super("s");
	}

	public static PurchaseRefreshBuilder newBuilder() {
		return new PurchaseRefreshBuilder();
	}

	public String getUserId() { return stringAt(0); }
}
