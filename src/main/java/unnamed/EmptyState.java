/*
 * A state with no behaviour: every callback is empty, its state id is 0, and its return id is read
 * from AppConfig.getCurrentScreen at each call instead of being captured on entry.
 */
package unnamed;

public class EmptyState extends BaseFragment {

	private static EmptyState instance;

	public EmptyState() {
	}

	public static EmptyState getInstance() {
		if (instance == null) {
			instance = new EmptyState();
		}
		return instance;
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void update(float t) {
	}

	@Override
	public void onEvent(Message2 msg) {
	}

	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
	}

	@Override
	public int getStateId() {
		return 0;
	}

	@Override
	public int getReturnId() {
		return AppConfig.getCurrentScreen();
	}

	@Override
	public void onUserUpdated() {
	}

}
