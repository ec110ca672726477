/*
 * A loading-timeout callback for the hall: when the wait runs out it posts event 1114201 to the
 * EventBus singleton; owner is kept but never read here.
 */
package unnamed;

/**
 * The update check's loading ran out without an answer: go on to the maintenance check.
 */
class UpdateCheckListener implements ActionCallback {
	final HallController owner;

	UpdateCheckListener(HallController owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		EventBus.getInstance().post(1114201);
	}
}
