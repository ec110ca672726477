// Stand-in for the AndEngine timer handler, under the name the project uses: calls its listener each time its interval has passed.
package unnamed;

public class FlyEvent implements UpdateHandler {
	private final float interval;
	private final boolean repeat;
	private final FlyListener listener;
	private float elapsed;
	private boolean done;

	public FlyEvent(float intervalSeconds, boolean repeat, FlyListener listener) {
		this.interval = intervalSeconds;
		this.repeat = repeat;
		this.listener = listener;
	}

	/** Seconds counted since the timer started or last fired. */
	public float getElapsed() {
		return elapsed;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (done) {
			return;
		}
		elapsed += secondsElapsed;
		if (elapsed >= interval) {
			listener.onFly(this);
			if (repeat) {
				// Any excess time is dropped; AndEngine's timer subtracts the interval, firing
				// once per interval passed.
				elapsed = 0;
			} else {
				done = true;
			}
		}
	}

	@Override
	public void reset() {
		elapsed = 0;
		done = false;
	}
}
