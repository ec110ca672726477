/*
 * Keeps a fragment in the controller's live list between start and finish, updating the current
 * screen id on each change. Both calls ignore a repeat, so onEnter and onExit run once per stay.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;

import java.util.List;

/**
 * A screen or module driven by the controller's frames. Its own id is 0xNN0000; events 0xNN0000+k
 * reach its onEvent.
 */
public abstract class BaseFragment {

	/** Per frame, t in ms. */
	public void update(float t) {
		EventBus.getInstance().update(t, this);
	}

	public abstract void onEvent(Message2 msg);

	/** Runs in start(); AppConfig.getCurrentScreen() still gives the id to return to. */
	protected abstract void onEnter();

	protected abstract void onExit();

	public abstract int getStateId();

	/** The id made current again by finish(). */
	public abstract int getReturnId();

	/** User data updated (65538). */
	public abstract void onUserUpdated();

	/** Back key (65537), top fragment only. */
	public abstract void onBackPressed();

	public void start() {
		List<BaseFragment> fragments = OGWorld.instance.controller.fragments;
		if (fragments.contains(this)) {
			return;
		}
		fragments.add(this);
		// onEnter runs after the fragment is listed but before the current screen changes.
		onEnter();
		AppConfig.setCurrentScreen(getStateId());
	}

	public void finish() {
		if (!OGWorld.instance.controller.fragments.remove(this)) {
			return;
		}
		// Only a fragment that was live gets here, and its queued events are dropped before
		// onExit.
		EventBus.getInstance().drop(this);
		onExit();
		AppConfig.setCurrentScreen(getReturnId());
	}

	/** Finishes every live fragment, top first, then starts this one again. */
	public void clearState() {
		List<BaseFragment> fragments = OGWorld.instance.controller.fragments;
		// Walking from the end keeps indices valid while finish removes each entry. This fragment
		// is finished too if it is live, and start lists it again.
		for (int i = fragments.size() - 1; i >= 0; i--) {
			fragments.get(i).finish();
		}
		start();
	}
}
