// Stand-in for the AndEngine animated sprite, under the name the project uses: steps its stage through timed frames and tells its listener at the end.
package unnamed;

public class AnimationEvent extends SpriteNode {
	private int stage;
	private long[] durations;
	private int first;
	private int last;
	private int loops;
	private float frameMillis;
	private AnimationListener listener;
	private boolean running;

	public AnimationEvent(float x, float y, TextureRegion region) {
		super(x, y, region);
	}

	/** Stops any animation and shows the given frame. */
	public void setStage(int stage) {
		running = false;
		this.stage = stage;
	}

	/**
	 * Shows frames first..last, frame i for durations[i - first] ms, loops + 1 times (loops < 0: for
	 * ever), then calls the listener.
	 */
	public void play(long[] durations, int first, int last, int loops, AnimationListener listener) {
		this.durations = durations;
		this.first = first;
		this.last = last;
		this.loops = loops;
		this.listener = listener;
		stage = first;
		frameMillis = 0;
		running = true;
	}

	@Override
	public boolean isAnimating() {
		return running || super.isAnimating();
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		frameMillis += secondsElapsed * 1000;
		while (running && frameMillis >= durations[stage - first]) {
			frameMillis -= durations[stage - first];
			if (stage < last) {
				stage++;
			} else if (loops != 0) {
				loops = loops > 0 ? loops - 1 : loops;
				stage = first;
			} else {
				running = false;
				if (listener != null) {
					listener.onAnimationEnd(this);
				}
			}
		}
	}
}
