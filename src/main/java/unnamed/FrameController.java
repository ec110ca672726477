/*
 * Throttles the engine's per-frame callback to the given rate. Elapsed seconds gather until they
 * reach 90% of one frame interval; then each live fragment is updated once with the whole gathered
 * time in milliseconds, and the sum restarts.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine's frame handler: calls each live fragment's update in ms, at most fps times a second.
 */
public class FrameController implements UpdateHandler {
	/** Live fragments in start order; the last one is on top. */
	public final List<BaseFragment> fragments = new CopyOnWriteArrayList<BaseFragment>();
	private final float interval;
	private float elapsed;

	public FrameController(float fps) {
		// Example: fps 30 gives an interval of 0.0333 s, so an update passes once 0.03 s have
		// gathered. fps 0 gives an infinite interval, and no update ever passes.
		interval = 1f / fps;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		elapsed += secondsElapsed;
		if (elapsed < interval * 0.9f) {
			return;
		}
		float ms = elapsed * 1000f;
		elapsed = 0;
		// The copy-on-write list lets fragments be added or finished during this loop; the loop
		// sees the list as it was when it began.
		for (BaseFragment f : fragments) {
			f.update(ms);
		}
	}

	@Override
	public void reset() {
		elapsed = 0;
	}

	public BaseFragment top() {
		BaseFragment top = null;
		for (BaseFragment f : fragments) {
			top = f;
		}
		return top;
	}

	/** Closes the top fragment. */
	public void back() {
		BaseFragment f = top();
		if (f != null) {
			f.finish();
		}
	}
}
