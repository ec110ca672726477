/*
 * Keeps three per-seat clocks, a round counter and a list of delayed work. after pairs each piece
 * of work with a FlyEvent timer, and update advances every timer by the seconds that have passed.
 * A timer that fires runs its work only if the work is still pending in events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The table's time within a hand: the seats' think clocks and the table work that waits for its
 * time. Ticked by the table every frame.
 */
public class RoundManager {
	private static RoundManager instance;
	/** Milliseconds left on each seat's clock; 0 = not shown. */
	public final float[] clocks = new float[3];
	private final List<FlyEvent> timers = new ArrayList<FlyEvent>();
	/**
	 * Work still waiting for its timer; removing an entry from this list is what cancels it.
	 */
	private final List<Runnable> events = new ArrayList<Runnable>();
	/** Rounds of play in this hand. */
	public int round;

	public static RoundManager getInstance() {
		if (instance == null) {
			instance = new RoundManager();
		}
		return instance;
	}

	public void reset() {
		round = 0;
	}

	public void clearClocks() {
		Arrays.fill(clocks, 0);
	}

	/**
	 * Clearing the timers alone means pending work never runs, yet that work stays in events until
	 * clearEvents is called.
	 */
	public void clearTimers() {
		timers.clear();
	}

	public void clearEvents() {
		events.clear();
	}

	/** Runs the work after the given seconds, unless the events are cleared first. */
	public void after(float seconds, final Runnable work) {
		events.add(work);
		timers.add(new FlyEvent(seconds, false, new FlyListener() {
			public void onFly(FlyEvent event) {
				timers.remove(event);
				// The remove succeeds only while the work is still pending, so a clearEvents
				// before the timer fires cancels the run.
				if (events.remove(work)) {
					work.run();
				}
			}
		}));
	}

	public void update(float seconds) {
		// Iterates over a copy because a firing timer removes itself from the list, and the work
		// it runs may add new timers.
		for (FlyEvent timer : new ArrayList<FlyEvent>(timers)) {
			timer.onUpdate(seconds);
		}
	}
}
