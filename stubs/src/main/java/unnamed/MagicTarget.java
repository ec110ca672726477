// Stand-in for the AndEngine move modifier, under the name the project uses: moves a node in a straight line to a point over a given time.
package unnamed;

public class MagicTarget {
	private final float duration;
	private final float toX;
	private final float toY;
	private final UpdateCallback callback;
	private float fromX;
	private float fromY;
	private float elapsed = -1;

	public MagicTarget(float durationSeconds, float toX, float toY, UpdateCallback callback) {
		this.duration = durationSeconds;
		this.toX = toX;
		this.toY = toY;
		this.callback = callback;
	}

	public boolean isFinished() {
		return elapsed >= duration;
	}

	/** One frame of the move; the start point is where the node stands on the first frame. */
	void step(SpriteNode node, float secondsElapsed) {
		if (isFinished()) {
			return;
		}
		if (elapsed < 0) {
			fromX = node.getX();
			fromY = node.getY();
			elapsed = 0;
		}
		elapsed = Math.min(duration, elapsed + secondsElapsed);
		float t = duration > 0 ? elapsed / duration : 1;
		node.setPosition(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
		if (callback != null) {
			callback.onUpdate();
		}
		if (isFinished() && callback != null) {
			callback.onTargetReached(this);
		}
	}
}
