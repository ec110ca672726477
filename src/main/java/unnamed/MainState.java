/*
 * Hosts the VIP product panel as a state. onEnter records the current screen for getReturnId,
 * refreshes free VIP data and asks the panel for VIP info. Later bus messages build views, place
 * orders, and pass payment acknowledgements and SDK results to the same lazily created panel.
 * onExit hides and drops the panel, so the next entry builds a new one.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import com.elteria.hbydmmr.OGWorld;

public class MainState extends BaseFragment {
	
	private static MainState instance;
	
	private ResultInfo result;
	
	private int duration;
	
	private VipProductPanel gameSession;

	public static MainState getInstance() {
		if (instance == null) {
			instance = new MainState();
		}

		return instance;
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void update(float t) {
		EventBus manager = EventBus.getInstance();
		manager.update(t, this);
	}

	@Override
	public void onEvent(Message2 msg) {
		switch (msg.id) {
		case 2424833: {
			MainState.getInstance().getGameSession().initViews();
			break;
		}
		case 2424834: {
			OGWorld.instance.controller.back();
			break;
		}
		case 2424835: {
			this.finish();
			break;
		}
		case 2424836: {
			String payInfo = ChargeTypeParser.createPayInfo(100, 0L, 0);
			this.getInstance().getGameSession()
					.sendOrderMessage(payInfo);
			break;
		}
		case 2424837: {
			this.getInstance().getGameSession()
					.onManagePaymentAck(msg.getPayload());
			break;
		}
		case 2424838: {
			Logger.debug("--**eventacksdk**--");
			// finish runs before handlePaySdk; if the panel has been cleared by then,
			// getGameSession creates a fresh one to receive the payload.
			this.finish();
			this.getInstance().getGameSession().handlePaySdk(msg.getPayload());
			break;
		}
		case 2424840: {
			this.getGameSession().hideContainer();
			// The product and SDK package ids come from the panel itself, so the request repeats
			// its current selection after its container is hidden.
			this.getGameSession().requestPayment(
					this.getGameSession().getProductId(),
					this.getGameSession().getSdkPackageId());
			break;
		}
		}
	}
	
	@Override
	public void onEnter() {
		this.duration = AppConfig.getCurrentScreen();
		TableManager.refreshFreeVip();
		this.getGameSession().requestVipInfo();
	}

	@Override
	public void onExit() {
		if(gameSession != null) {
			gameSession.hideContainer();
			gameSession = null;
		}
		
		AppUtils.removeViewById(R.id.rlay_main_mode_container);
	}

	@Override
	public int getStateId() {
		return 2424832;
	}

	@Override
	public int getReturnId() {
		return this.duration;
	}

	public VipProductPanel getGameSession() {
		if (gameSession == null) {
			gameSession = new VipProductPanel();
		}
		return gameSession;
	}

	public ResultInfo getResult() {
		if (result == null) {
			result = new ResultInfo();
		}
		return result;
	}

	@Override
	public void onUserUpdated() {
	}
	
	public static void openGame() {
		getInstance().start();
	}
}
