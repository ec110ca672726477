/*
 * Drives the recharge page as a state. Entering asks the page for pay types, and page events come
 * back through onEvent, which either forwards a payload to the page or starts an HTTP fetch. Each
 * fetch carries a request code (1 for pay types, 2 for the item list, 3 for the pay detail) that
 * onSuccess uses to send the body to the matching page method. Exiting hides the loading, removes
 * the page view and drops the page object.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * Module 1245184, the recharge centre: shows the RechargePage and runs its requests through
 * HttpFetcher, posting each answer back to the page.
 */
public class RechargeModule extends BaseFragment implements FetchCallback {
	private static RechargeModule instance;
	private RechargePage page;
	/**
	 * Holds the screen id that was current on entry; getReturnId returns it.
	 */
	private int duration;

	public static RechargeModule getInstance() {
		if (instance == null) {
			instance = new RechargeModule();
		}
		return instance;
	}

	public RechargePage getPage() {
		if (page == null) {
			page = new RechargePage();
		}
		return page;
	}

	private void fetch(int requestCode, String url) {
		// Both timeout arguments are 7500. This module is the callback, and the request code tells
		// onSuccess where the body goes.
		new HttpFetcher(this, requestCode).startRequest(OGWorld.instance, url, 7500, 7500);
	}

	private String buildPayTypeUrl() {
		// The query joins the device, channel and user values with the page's current pay type.
		return ApiUrls.payTypeListUrl + "gameId=" + AppUtils.getGameId() + "&gameVersion=" + AppUtils.getAppVersion()
				+ "&channelId=" + AppUtils.getChannelId() + "&moneyType=" + RechargePage.currentPayType
				+ "&macAdd=" + AppUtils.getMacAddress() + "&imsiCode=" + AppUtils.getImsi()
				+ "&phoneNum=" + AppUtils.getPhoneNumber() + "&userId=" + UserInfo2.getUserId();
	}

	@Override
	public void onEvent(Message2 msg) {
		switch (msg.id) {
		case 1245185:
			getPage().loadView();
			break;
		case 1245187:
			finish();
			break;
		case 1245188:
			fetch(1, buildPayTypeUrl());
			break;
		case 1245189:
			getPage().onItemListAck(msg.getPayload());
			break;
		case 1245190:
			// For this event and 1245192 the payload is itself the URL to fetch.
			fetch(2, msg.getPayload());
			break;
		case 1245191:
			getPage().onPayDetailAck(msg.getPayload());
			break;
		case 1245192:
			fetch(3, msg.getPayload());
			break;
		case 1245193:
			getPage().onPayTypeListAck(msg.getPayload());
			break;
		case 1245194:
		// Both event ids lead to the same SDK payment start.
		case 1245195:
			getPage().startSdkPay(msg.getPayload());
			break;
		}
	}

	/** Runs on the fetcher's thread; the page gets the body as an event. */
	@Override
	public void onSuccess(int requestCode, String body) {
		switch (requestCode) {
		case 1:
			UserInfo2.setPayTypeData(body);
			getPage().sendPayTypes(body);
			break;
		case 2:
			getPage().sendItemList(body);
			break;
		case 3:
			getPage().sendPayDetailList(body);
			break;
		}
	}

	/** A failed request reaches the page as a null answer, which shows the server error. */
	@Override
	public void onFailed(int requestCode, int code) {
		Logger.log("[recharge] request " + requestCode + " failed: " + code);
		onSuccess(requestCode, null);
	}

	@Override
	public void onFailure(int requestCode) {
		onFailed(requestCode, -1);
	}

	@Override
	protected void onEnter() {
		duration = AppConfig.getCurrentScreen();
		getPage().requestPayTypes();
	}

	@Override
	protected void onExit() {
		AppUtils.hideLoading();
		AppUtils.removeViewById(R.id.recharge_root);
		// Dropping the page makes getPage build a fresh one on the next entry.
		page = null;
	}

	@Override
	public int getStateId() {
		return 1245184;
	}

	@Override
	public int getReturnId() {
		return duration;
	}

	@Override
	public void onUserUpdated() {
	}

	@Override
	public void onBackPressed() {
		// Back does not leave the module; it asks the page to refresh its current view.
		getPage().refreshCurrent();
	}
}
