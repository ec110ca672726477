/*
 * A single callback; showLoading runs it on the main looper when its timer fires.
 */
package unnamed;

/**
 * Called when a loading dialog's time runs out.
 */
public interface ActionCallback {
	void onTimeout();
}
