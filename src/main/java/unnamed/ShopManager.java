/*
 * Routes shop events to the page that HallController holds and runs the shop's two HTTP calls.
 * Item-list and buy events start an HttpFetcher on the event payload with request id 1 or 2.
 * onSuccess uses that id to pass the body back to the page as a head-list or an ack command.
 * Either failure callback hides the loading indicator and shows a network error box. The page is
 * looked up again on every call instead of being kept.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;

/**
 * The shop module (1376256): opens the ShopPage that HallController holds, fetches its item lists
 * and buys, and hands it the answers.
 */
public class ShopManager extends BaseFragment implements FetchCallback {
	private static ShopManager instance;
	/**
	 * The screen that was current at onEnter, handed back through getReturnId.
	 */
	private int returnId;

	public static ShopManager getInstance() {
		if (instance == null) {
			instance = new ShopManager();
		}
		return instance;
	}

	private ShopPage page() {
		return HallController.getInstance().getShopPage();
	}

	@Override
	public void onEvent(Message2 msg) {
		switch (msg.id) {
		case 1376257:
			page().initViews();
			break;
		case 1376260:
			finish();
			break;
		case 1376261:
			new HttpFetcher(this, 1).startRequest(OGWorld.instance, msg.getPayload(), 8000, 8000);
			break;
		case 1376262:
			page().handleItemListResponse(msg.getPayload());
			break;
		case 1376263:
			new HttpFetcher(this, 2).startRequest(OGWorld.instance, msg.getPayload(), 8000, 8000);
			break;
		case 1376264:
			page().handleBuyResponse(msg.getPayload());
			break;
		}
	}

	@Override
	public void onSuccess(int requestId, String body) {
		if (requestId == 1) {
			page().sendHeadListCommand(body);
		} else {
			page().sendAckCommand(body);
		}
	}

	@Override
	public void onFailed(int requestId, int code) {
		onFailure(requestId);
	}

	@Override
	public void onFailure(int requestId) {
		AppUtils.hideLoading();
		MessageBoxManager.getInstance().showSimpleMessage("网络连接失败，请稍后再试！");
	}

	@Override
	protected void onEnter() {
		returnId = AppConfig.getCurrentScreen();
		page().sendInitCommand();
	}

	@Override
	protected void onExit() {
		HallController.getInstance().closeShopPage();
	}

	@Override
	public int getStateId() {
		return 1376256;
	}

	@Override
	public int getReturnId() {
		return returnId;
	}

	@Override
	public void onUserUpdated() {
	}

	@Override
	public void onBackPressed() {
		// Back asks the page to close rather than finishing the module directly.
		page().sendCloseCommand();
	}
}
