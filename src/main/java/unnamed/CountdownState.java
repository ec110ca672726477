/*
 * Runs a short countdown dialog as a state driven by bus messages. onEnter posts 2228225, which
 * onEvent answers by building the panel's view, and the end of the flip-in posts 2228228, which
 * starts a 2000 count that update lowers by t on each call. Going below zero posts 2228229 to flip
 * the panel out, and the flip-out's end posts 2228230, which stops the count and finishes the
 * state; a back press posts 2228230 at once.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import com.elteria.hbydmmr.OGWorld;

public class CountdownState extends BaseFragment {

	protected boolean running;

	private long countdownMillis;
	
	private int duration;
	
	private static CountdownState instance;
	
	private PageFlipperPanel panel;

	public static CountdownState getInstance() {
		if (instance == null) {
			instance = new CountdownState();
		}
		return instance;
	}

	@Override
	public void onBackPressed() {
		Message2 message = new Message2(2228230);
		EventBus manager = EventBus.getInstance();
		manager.post(message);
	}

	@Override
	public void update(float t) {
		EventBus manager = EventBus.getInstance();
		manager.update(t, this);
		if (this.running) {
			this.countdownMillis = (long) (this.countdownMillis - t);
			// Only a negative value ends the count: 2000 less ten steps of 200 is exactly 0 and
			// still runs, and the eleventh step ends it.
			if (this.countdownMillis < 0) {
				this.running = false;
				Message2 message = new Message2(2228229);
				EventBus manager2 = EventBus.getInstance();
				manager2.post(message);
			}
		}
	}
	
	@Override
	public void onEvent(Message2 msg) {
		switch (msg.id) {
		case 2228225:
			getInstance().getPanel().buildView();
			break;

		case 2228226:
			OGWorld.instance.controller.back();
			break;
		case 2228228:
			this.countdownMillis = 2000;
			this.running = true;
			break;
		case 2228229:
			this.panel.flipOut();
			break;
		case 2228230:
			this.running = false;
			finish();
			break;
		}
	}

	@Override
	public void onEnter() {
		PageFlipperPanel panel = this.getPanel();
		panel.requestOpen();
        this.duration = AppConfig.getCurrentScreen();
	}

	@Override
	public void onExit() {
		this.running = false;
		AppUtils.removeViewById(R.id.rlay_dialog_count_down);
		if (this.panel != null) {
			this.panel.onFlipDone();
			this.panel = null;
		}
	}

	@Override
	public int getStateId() {
		return 2228224;
	}

	@Override
	public int getReturnId() {
		return this.duration;
	}
	
	public PageFlipperPanel getPanel() {
		if (panel == null) {
			panel = new PageFlipperPanel();
		}
		return panel;
	}

	@Override
	public void onUserUpdated() {
	}
}
