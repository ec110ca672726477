/*
 * Callback that QuickChargeModule runs after calling finish on event 2490371.
 */
package unnamed;

public interface OnCloseListener {
	public void onClose();
}
