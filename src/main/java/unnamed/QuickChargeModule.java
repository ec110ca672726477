/*
 * Runs the quick-charge screen as a singleton fragment that owns a RechargePanel worker. Each
 * static start method does nothing while quickcharge_view is present. Otherwise it sets the shared
 * close listener (null for the first two), stores the balance, the required amount, the charge
 * type and the level in RechargePanel, and starts the singleton. onEvent maps six message ids to
 * opening the view, going back, finishing and calling the close listener, or passing payment data
 * to the worker.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import com.elteria.hbydmmr.OGWorld;

public class QuickChargeModule extends BaseFragment{
	private static QuickChargeModule instance;
	/**
	 * Static and shared by every start. The two plain start methods clear it, so a listener from
	 * an earlier start is not called.
	 */
	private static OnCloseListener closeListener;
	public static QuickChargeModule getInstance(){
		if(instance == null){
			instance = new QuickChargeModule();
		}
		return instance;
	}
	public static void startQuickCharge(long current, long least,int chargeType){
		if (AppUtils.findViewIndex(R.id.quickcharge_view) == -1) {
			setCloseListener(null);
			RechargePanel.setBalanceInfo(current, least, chargeType, 0);
			getInstance().start();
		}
	}
	
	public static void startQuickChargeWithLevel(long current, long least,int chargeType,int level){
		if (AppUtils.findViewIndex(R.id.quickcharge_view) == -1) {
			setCloseListener(null);
			RechargePanel.setBalanceInfo(current, least, chargeType,level);
			getInstance().start();
		}
	}
	
	public static void startQuickChargeWithListener(long current, long least,int chargeType,OnCloseListener listener){
		if (AppUtils.findViewIndex(R.id.quickcharge_view) == -1) {
			setCloseListener(listener);
			Logger.debug("startQuickChargeModule:  current="+current+"least="+least);
			RechargePanel.setBalanceInfo(current, least, chargeType,0);
			getInstance().start();
		}
	}
	
	public static void setCloseListener(OnCloseListener listener){
		closeListener = listener;
	}
	private RechargePanel chargeWorker;
	public RechargePanel getChargeWorker(){
		if(chargeWorker == null){
			chargeWorker = new RechargePanel();
		}
		return chargeWorker;
	}
	@Override
	public void onBackPressed() {
		
	}
	@Override
	public void onUserUpdated() {
		
	}
	
	@Override
	public void update(float time) {
		EventBus.getInstance().update(time, this);
	}
	
	@Override
	public int getStateId() {
		return 2490368;
	}
	/**
	 * Screen id captured in onEnter and returned by getReturnId; it stays 0 until onEnter runs.
	 */
	private int startTime;
	@Override
	public int getReturnId() {
		return startTime;
	}
	
	@Override
	public void onEvent(Message2 message) {
		switch(message.id){
		case 2490369:
			getInstance().getChargeWorker().openView();
			break;
		case 2490370:
			OGWorld.instance.controller.back();
			break;
		case 2490371:
			finish();
			Logger.debug("EVENT_ID_QUICKCHARGE_BACK_TO_LASTUI: mOnViewCloseListener="+closeListener);
			// onClose is called only after finish, and only when the last start supplied a
			// listener.
			if(closeListener != null){
				closeListener.onClose();
			}
			break;
		case 2490372:
			// The amount still needed: with current 120 and least 400 it is 280. A least of 0
			// gives 0 whatever the current balance is.
			long diff = RechargePanel.leastBalance!=0? RechargePanel.leastBalance - RechargePanel.currentBalance : 0;
			String extraInfo = ChargeTypeParser.createPayInfo(RechargePanel.chargeType, diff, RechargePanel.roomNum);
			getInstance().getChargeWorker().handlePaymentResponse(extraInfo);
			break;
		case 2490373:
			getInstance().getChargeWorker().handlePaymentResponse(message.getPayload());
			break;
		case 2490374:
			Logger.debug("--**eventacksdk**--");
			getInstance().getChargeWorker().handleSdkPay(message.getPayload());
			break;
		}
		
	}
	@Override
	public void onEnter() {
		startTime =  AppConfig.getCurrentScreen();
		getChargeWorker().notifyViewShown();
	}
	
	@Override
	public void onExit() {
		// The worker is hidden and dropped on exit, so the next getChargeWorker creates a new
		// RechargePanel.
		if(chargeWorker!=null){
			chargeWorker.hideView();
			chargeWorker = null;
		}
		AppUtils.removeViewById(R.id.quickcharge_view );
	}

}
