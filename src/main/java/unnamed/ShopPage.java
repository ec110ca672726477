/*
 * Shop screen with three tabbed item grids (indices 0, 1, 2). It fetches item pages and sends
 * purchases by posting Message2 requests to the EventBus, and the replies come back through
 * handleItemListResponse and handleBuyResponse. initViews builds the views and starts a chain that
 * requests page 1 of tab 0, then tab 1, then tab 2, with each reply triggering the next while
 * autoAdvance is set. Later pages come from onLoadMore, which runs a delayed runnable and a
 * TabSwitchTask and ends in loadTabItems. requestTab, the per-tab page counters, selectedItem and
 * actionType carry state from a request to its reply, so only one list request and one purchase
 * are tracked at a time.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.elteria.widget.CustomLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopPage extends BaseView implements AdapterView.OnItemClickListener,
		LoadMoreListener {

	private static int malePageSize = 12;
	private static int femalePageSize = 12;
	private static int otherPageSize = 12;
	/**
	 * Look of an unselected tab button, taken from otherTabButton in initViews before any tab is
	 * highlighted; switchTab puts it back on the tabs it deselects.
	 */
	private static Drawable normalTabBackground = null;

	/**
	 * Filled from string resources in initViews; currencyUnit is also read by ItemGridAdapter for
	 * price labels and by switchTab for the balance line.
	 */
	public static String dialogTitle = null;
	public static String currencyUnit = null;
	public static String loadingMessage = null;

	private GridView maleHeadGrid = null;
	private GridView femaleHeadGrid = null;
	private GridView otherHeadGrid = null;

	private ItemGridAdapter maleHeadAdapter = null;
	private ItemGridAdapter femaleHeadAdapter = null;
	private ItemGridAdapter otherHeadAdapter = null;

	private Button maleTabButton = null;
	private Button femaleTabButton = null;
	private Button otherTabButton = null;

	private CustomLinearLayout maleHeadLayout = null;
	private CustomLinearLayout femaleHeadLayout = null;
	private CustomLinearLayout otherHeadLayout = null;

	/**
	 * Lists behind the three adapters; handleItemListResponse appends to them and then notifies
	 * only the requested tab's adapter.
	 */
	private List maleHeadItems = null;
	private List femaleHeadItems = null;
	private List otherHeadItems = null;

	/**
	 * Load-more spinner, shown by onLoadMore and hidden when a list reply arrives.
	 */
	private View loadingView = null;

	/**
	 * Stays -1 until the first switchTab, so the first call with index 0 is not skipped by the
	 * same-tab check.
	 */
	int currentTab = -1;
	/**
	 * Tab of the outstanding list request. handleItemListResponse uses it to pick which layout to
	 * finish, which adapter to notify and where the start-up chain goes next.
	 */
	private int requestTab = -1;
	/**
	 * True while the start-up chain loads page 1 of tabs 0, 1 and 2 in turn; cleared when tab 2's
	 * reply arrives, after which loads come only from onLoadMore.
	 */
	private boolean autoAdvance = true;

	private String buyItemUrl = "http://203.0.113.10/MItemWEB/api/BuyItem.ashx?userId=demo01&token=123&channelId=MJGAME&channelOrderId=12345&itemList=[{\"ItemId\":\"item001\",\"HandleCnt\":1},{\"ItemId\":\"item002\",\"HandleCnt\":1}]";
	/**
	 * Overwritten by buildItemListUrl or setBuyRequestUrl before each use, so it holds the last
	 * URL either one built.
	 */
	private String requestUrl = "http://203.0.113.10/MItemWEB/api/GetItemList.ashx?gameId=DDZ&itemType=HUIYUAN&pageIndex=2&pageSize=10";

	public TextView balanceView = null;

	/**
	 * 1 after a list request, 0 after a purchase or a preview dialog; sendCloseCommand posts its
	 * close message only while this is 1.
	 */
	private int actionType = 1;
	/**
	 * Pages already requested for each tab. buildItemListUrl sends count + 1 and then increments,
	 * so a tab's requests ask for pages 1, 2, 3 and so on. A page is counted when its URL is
	 * built, not when its reply arrives.
	 */
	private int malePageIndex = 0;
	private int femalePageIndex = 0;
	private int otherPageIndex = 0;

	/**
	 * Time in milliseconds of the last accepted item click; 0 means no click has been accepted
	 * yet.
	 */
	private long lastClickTime = 0;

	/**
	 * Builds the GET URL for buying one unit of itemId. It holds the user id, the URL-encoded
	 * session token, a channelId that is a fixed prefix with channelSuffix appended directly, an
	 * order id made of client id, client tag and current millis joined by commas, and an itemList
	 * that is a one-entry JSON array, URL-encoded. For itemId A1 the URL ends in
	 * itemList=%5B%7B%22ItemId%22%3A%22A1%22%2C%22HandleCnt%22%3A1%7D%5D. itemId goes into the
	 * JSON unescaped, and a null itemId throws at itemId.length().
	 */
	public static String buildBuyUrl(String channelSuffix, String itemId) {
		String buyItemUrl = ApiUrls.buyItemApi + "userId=" + UserInfo2.getUserId();
		try {
			buyItemUrl = buyItemUrl + "&token="
					+ URLEncoder.encode(UserInfo2.getSessionToken(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		buyItemUrl = buyItemUrl + "&channelId=msddz-client" + channelSuffix;
		// The millisecond timestamp makes order ids differ between purchases made at different
		// milliseconds.
		buyItemUrl = buyItemUrl + "&channelOrderId=" + AppUtils.getClientId() + ","
				+ AppUtils.getClientTag() + "," + System.currentTimeMillis();
		buyItemUrl = buyItemUrl + "&itemList=";
		// the token is masked before logging
		Logger.debug("" + buyItemUrl.replaceAll("token=[^&]*", "token=***"));
		Logger.debug("itemid:" + itemId + "  length:+" + itemId.length());
		try {
			buyItemUrl = buyItemUrl
					+ URLEncoder
							.encode("[{\"ItemId\":\"" + itemId
									+ "\",\"HandleCnt\":1}]", "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Logger.debug("" + buyItemUrl.replaceAll("token=[^&]*", "token=***"));
		return "" + buyItemUrl;
	}

	/**
	 * Also stores the URL in requestUrl, which buildItemListUrl shares.
	 */
	private String setBuyRequestUrl(String channelSuffix, String itemId) {
		requestUrl = buildBuyUrl(channelSuffix, itemId);
		return requestUrl;
	}

	// Entry points for the tab listeners and the load task, which live in their own classes.
	static void requestTabSwitch(ShopPage page, int index) {
		page.switchTab(index);
	}

	/**
	 * Unlike requestTabSwitch, this also starts a list request; TabSwitchTask calls it from
	 * onPostExecute on the UI thread.
	 */
	static void requestTabLoad(ShopPage page, int index) {
		page.loadTabItems(index);
	}

	/**
	 * Shows one tab. Its button gets sd_all_yellow and green text (0xFF0BA885), the other two go
	 * back to normalTabBackground and white text (-1 is 0xFFFFFFFF), and only its grid and
	 * load-more layout stay visible. Asking for the tab already shown returns at once. An index
	 * outside 0..2 changes no view but still becomes currentTab and refreshes the balance.
	 */
	private void switchTab(int index) {
		if (index == currentTab) {
			return;
		}

		AnimationSet leftOutSet = new AnimationSet(true);
		TranslateAnimation leftOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		leftOut.setDuration(500);
		leftOutSet.addAnimation(leftOut);

		AnimationSet rightOutSet = new AnimationSet(true);
		TranslateAnimation rightOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		rightOut.setDuration(500);
		rightOutSet.addAnimation(rightOut);

		if (index == 0) {
			maleTabButton.setBackgroundDrawable(OGWorld.instance.getResources()
					.getDrawable(R.drawable.sd_all_yellow));
			femaleTabButton.setBackgroundDrawable(ShopPage.normalTabBackground);
			otherTabButton.setBackgroundDrawable(ShopPage.normalTabBackground);

			maleTabButton.setTextColor(0xFF0BA885);
			femaleTabButton.setTextColor(-1);
			otherTabButton.setTextColor(-1);

			maleHeadGrid.setVisibility(View.VISIBLE);
			maleHeadLayout.setVisibility(View.VISIBLE);

			femaleHeadGrid.setVisibility(View.GONE);
			otherHeadGrid.setVisibility(View.GONE);

			femaleHeadLayout.setVisibility(View.GONE);
			otherHeadLayout.setVisibility(View.GONE);
		} else if (index == 1) {
			femaleTabButton.setBackgroundDrawable(OGWorld.instance
					.getResources().getDrawable(R.drawable.sd_all_yellow));
			maleTabButton.setBackgroundDrawable(ShopPage.normalTabBackground);
			otherTabButton.setBackgroundDrawable(ShopPage.normalTabBackground);

			femaleTabButton.setTextColor(0xFF0BA885);
			maleTabButton.setTextColor(-1);
			otherTabButton.setTextColor(-1);

			femaleHeadGrid.setVisibility(View.VISIBLE);
			femaleHeadLayout.setVisibility(View.VISIBLE);

			maleHeadGrid.setVisibility(View.GONE);
			otherHeadGrid.setVisibility(View.GONE);

			maleHeadLayout.setVisibility(View.GONE);
			otherHeadLayout.setVisibility(View.GONE);
		} else if (index == 2) {
			otherTabButton.setBackgroundDrawable(OGWorld.instance
					.getResources().getDrawable(R.drawable.sd_all_yellow));
			maleTabButton.setBackgroundDrawable(ShopPage.normalTabBackground);
			femaleTabButton.setBackgroundDrawable(ShopPage.normalTabBackground);

			otherTabButton.setTextColor(0xFF0BA885);
			maleTabButton.setTextColor(-1);
			femaleTabButton.setTextColor(-1);

			otherHeadGrid.setVisibility(View.VISIBLE);
			otherHeadLayout.setVisibility(View.VISIBLE);

			maleHeadGrid.setVisibility(View.GONE);
			femaleHeadGrid.setVisibility(View.GONE);

			maleHeadLayout.setVisibility(View.GONE);
			femaleHeadLayout.setVisibility(View.GONE);
		}

		if (currentTab == 0)
			;
		else if (currentTab == 1)
			;
		else if (currentTab == 2)
			;
		currentTab = index;
		// Shows the unit, a full-width colon and the balance, e.g. unit：150; relies on
		// currencyUnit being set in initViews.
		balanceView.setText(ShopPage.currencyUnit + "："
				+ UserInfo2.getBeanBalance());
	}

	/**
	 * Requests the next page of tab index. It shows the blocking loading with an 8 s timeout whose
	 * callback only hides it, sets list mode, and posts message 1376261 with the list URL as
	 * payload. The reply is expected in handleItemListResponse.
	 */
	private void loadTabItems(int index) {
		Logger.debug("--**reqItemList**--");
		AppUtils.showLoading(OGWorld.instance, true,
				ShopPage.loadingMessage, 8000L,
				new ItemListCallback(this));
		setActionType(1);
		// During the start-up chain, tabs 1 and 2 load without switching, so tab 0 stays on
		// screen. Tab 0 and every later load switch to their tab, which does nothing if that tab
		// is already shown.
		if ((autoAdvance) && ((index == 1) || (index == 2))) {
		} else {
			switchTab(index);
		}
		// Set before posting so the reply handler knows which tab the request is for; a second
		// request before the reply overwrites it.
		requestTab = index;
		Message2 msg = new Message2(1376261);
		msg.setPayload(buildItemListUrl(index));
		EventBus.getInstance().post(msg);
	}

	/**
	 * Exact, case-sensitive match on the three type names; any other string yields 0.
	 */
	private int indexOfHeadType(String str) {
		int index = 0;
		if (str.equals("MaleHead")) {
			index = 0;
		} else if (str.equals("FemaleHead")) {
			index = 1;
		} else if (str.equals("OtherHead")) {
			index = 2;
		}
		return index;
	}

	/**
	 * Example: the first call for tab 1 gives itemListApi, then the fixed gameId,
	 * itemType=FemaleHead, pageIndex=1 and pageSize=12, and leaves femalePageIndex at 1. An index
	 * outside 0..2 gets type MaleHead and no pageIndex.
	 */
	private String buildItemListUrl(int index) {
		requestUrl = ApiUrls.itemListApi;
		requestUrl = requestUrl + "gameId=MSDDZ";
		requestUrl = requestUrl + "&itemType=" + headTypeName(index);
		switch (index) {
		case 0:
			requestUrl = requestUrl + "&pageIndex=" + (1 + malePageIndex++);
			break;
		case 1:
			requestUrl = requestUrl + "&pageIndex=" + (1 + femalePageIndex++);
			break;
		case 2:
			requestUrl = requestUrl + "&pageIndex=" + (1 + otherPageIndex++);
			break;
		default:
			break;
		}
		requestUrl = requestUrl + "&pageSize=12";
		Logger.debug(requestUrl);
		return requestUrl;
	}

	/**
	 * Inverse of indexOfHeadType for 0..2; any other index falls back to MaleHead.
	 */
	private String headTypeName(int index) {
		String typeName = "MaleHead";
		switch (index) {
		case 0:
			typeName = "MaleHead";
			break;
		case 1:
			typeName = "FemaleHead";
			break;
		case 2:
			typeName = "OtherHead";
			break;
		}
		return typeName;
	}

	public void sendInitCommand() {
		Message2 msg = new Message2(1376257);
		EventBus.getInstance().post(msg);
	}

	@Override
	public void onLoadMore(CustomLinearLayout customView) {
		setLoadingVisibility(View.VISIBLE);
		if (customView == maleHeadLayout)
			maleHeadLayout.postDelayed(new ShopLoadRunnableA(this), 1000L);
		else if (customView == femaleHeadLayout)
			femaleHeadLayout.postDelayed(new ShopLoadRunnableB(this), 1000L);
		else if (customView == otherHeadLayout)
			otherHeadLayout.postDelayed(new ShopLoadRunnableC(this), 1000L);
	}

	/**
	 * Sends a buy request for itemId with channel suffix "shop", under a blocking loading with an
	 * 8 s timeout. The reply is expected in handleBuyResponse, which reports on selectedItem
	 * rather than on itemId. actionType becomes 0, so sendCloseCommand stays quiet until the next
	 * list request.
	 */
	public void purchaseItem(String itemId) {
		Logger.debug("--**reqBuyItem**--");
		AppUtils.showLoading(OGWorld.instance, true,
				ShopPage.loadingMessage, 8000L,
				new BuyResultCallback(this));
		Message2 msg = new Message2(1376263);
		msg.setPayload(setBuyRequestUrl("shop", itemId));
		EventBus.getInstance().post(msg);
		setActionType(0);
	}

	/**
	 * Inflates shop_page into the UI layer and wires the grids, load-more layouts and tab buttons
	 * to this page. It scales each view when needsScaling is set, reads the string resources and
	 * starts the first list load.
	 */
	public void initViews() {

		LayoutInflater.from(OGWorld.instance.appContext).inflate(
				R.layout.shop_page, OGWorld.instance.uiLayer);

		balanceView = (TextView) OGWorld.instance
				.findViewById(R.id.balance_text);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(balanceView);
		}

		ImageButton closeButton = (ImageButton) OGWorld.instance
				.findViewById(R.id.shop_close_btn);
		closeButton.setOnClickListener(new ShopCloseListener(this));
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(closeButton);
		}

		ImageButton confirmButton = (ImageButton) OGWorld.instance
				.findViewById(R.id.buy_confirm_btn);
		confirmButton.setOnClickListener(new ShopConfirmClickListener(this));
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(confirmButton);
		}

		maleHeadGrid = (GridView) OGWorld.instance
				.findViewById(R.id.male_head_grid);
		// Each adapter wraps its list directly, so items added in handleItemListResponse appear
		// once that adapter is notified.
		maleHeadItems = new ArrayList();
		maleHeadAdapter = new ItemGridAdapter(OGWorld.instance, maleHeadItems,
				maleHeadGrid);
		maleHeadGrid.setAdapter(maleHeadAdapter);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(maleHeadGrid);
		}
		maleHeadGrid.setVisibility(View.VISIBLE);
		maleHeadGrid.setOnItemClickListener(this);
		maleHeadAdapter.notifyDataSetChanged();

		femaleHeadGrid = (GridView) OGWorld.instance
				.findViewById(R.id.female_head_grid);
		femaleHeadItems = new ArrayList();
		femaleHeadAdapter = new ItemGridAdapter(OGWorld.instance,
				femaleHeadItems, femaleHeadGrid);
		femaleHeadGrid.setAdapter(femaleHeadAdapter);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(femaleHeadGrid);
		}
		femaleHeadGrid.setVisibility(View.VISIBLE);
		femaleHeadGrid.setOnItemClickListener(this);
		femaleHeadAdapter.notifyDataSetChanged();

		otherHeadGrid = (GridView) OGWorld.instance
				.findViewById(R.id.other_head_grid);
		otherHeadItems = new ArrayList();
		otherHeadAdapter = new ItemGridAdapter(OGWorld.instance,
				otherHeadItems, otherHeadGrid);
		otherHeadGrid.setAdapter(otherHeadAdapter);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(otherHeadGrid);
		}
		otherHeadGrid.setVisibility(View.VISIBLE);
		otherHeadGrid.setOnItemClickListener(this);
		otherHeadAdapter.notifyDataSetChanged();

		maleHeadLayout = (CustomLinearLayout) OGWorld.instance
				.findViewById(R.id.shop_page_head_male);
		maleHeadLayout.setLoadMoreListener(this);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(maleHeadLayout);
		}
		maleHeadLayout.setVisibility(View.VISIBLE);

		femaleHeadLayout = (CustomLinearLayout) OGWorld.instance
				.findViewById(R.id.shop_page_head_female);
		femaleHeadLayout.setLoadMoreListener(this);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(femaleHeadLayout);
		}
		femaleHeadLayout.setVisibility(View.VISIBLE);

		otherHeadLayout = (CustomLinearLayout) OGWorld.instance
				.findViewById(R.id.shop_page_head_other);
		otherHeadLayout.setLoadMoreListener(this);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(otherHeadLayout);
		}
		otherHeadLayout.setVisibility(View.VISIBLE);

		maleTabButton = (Button) OGWorld.instance
				.findViewById(R.id.male_head_button);
		maleTabButton.setOnClickListener(new ShopTab0ClickListener(this));
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(maleTabButton);
		}

		femaleTabButton = (Button) OGWorld.instance
				.findViewById(R.id.female_head_button);
		femaleTabButton.setOnClickListener(new ShopTab1ClickListener(this));
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(femaleTabButton);
		}

		otherTabButton = (Button) OGWorld.instance
				.findViewById(R.id.other_head_button);
		otherTabButton.setOnClickListener(new ShopTab2ClickListener(this));
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(otherTabButton);
		}

		// Must run before loadTabItems(0), because switchTab replaces button backgrounds and this
		// is the only place the unselected look is captured.
		ShopPage.normalTabBackground = otherTabButton.getBackground();

		RelativeLayout screen = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.shop_offwhiteFrame);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(screen);
		}

		RelativeLayout cover = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.shop_coverImage);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(cover);
		}

		RelativeLayout tabs_bottom_line = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.shop_tablayout);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(tabs_bottom_line);
		}

		LinearLayout zhanwei = (LinearLayout) OGWorld.instance
				.findViewById(R.id.balance_layout);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(zhanwei);
		}

		RelativeLayout Shop_Tip_Wrapper = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.shop_page_loading);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(Shop_Tip_Wrapper);
		}

		ImageView shop_page_loading_img = (ImageView) OGWorld.instance
				.findViewById(R.id.head_image);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(shop_page_loading_img);
		}

		TextView shop_page_loading_text = (TextView) OGWorld.instance
				.findViewById(R.id.shop_page_loading_text);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(shop_page_loading_text);
		}

		loadingView = OGWorld.instance
				.findViewById(R.id.shop_page_loading_gif);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(loadingView);
		}

		// Set before loadTabItems below, which uses loadingMessage and, through switchTab,
		// currencyUnit.
		dialogTitle = OGWorld.instance.getString(R.string.sd_exchange_room);
		currencyUnit = OGWorld.instance
				.getString(R.string.diamond_mech);
		loadingMessage = OGWorld.instance
				.getString(R.string.request_data_tip);

		// Starts the start-up chain: tab 0 is shown and requested, and its reply requests tab 1.
		loadTabItems(0);
	}

	public void setActionType(int event) {
		actionType = event;
	}

	public void sendHeadListCommand(String cond) {
		Message2 msg = new Message2(1376262);
		msg.setPayload(cond);
		EventBus.getInstance().post(msg);
	}

	public void onPause() {
	}

	public void setLoadingVisibility(int mode) {
		loadingView.setVisibility(mode);
	}

	/**
	 * Expects JSON with an "ItemList" array whose entries have ItemImg, ItemName, ItemId, ItemType
	 * and an integer ItemPrice. Items are filed by their own ItemType, not by requestTab. A
	 * missing key or bad JSON ends processing: items already added stay in their lists, no grid is
	 * notified and the auto chain stops, but the requested tab's loading ends.
	 */
	public void handleItemListResponse(String msg) {
		Logger.debug("--**manageItemListAck**--" + msg);
		// The blocking loading is hidden first, so it ends even when parsing fails.
		AppUtils.hideLoading();
		try {
			JSONObject jObject = new JSONObject(msg);
			JSONArray jArray = jObject.getJSONArray("ItemList");
			Logger.debug(jArray.toString());
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject item = jArray.getJSONObject(i);
				String itemImage = item.getString("ItemImg");
				String itemName = item.getString("ItemName");
				String itemId = item.getString("ItemId");
				String itemType = item.getString("ItemType");
				int itemPrice = item.getInt("ItemPrice");
				// Unknown ItemType values map to 0, so those items join tab 0's list.
				switch (indexOfHeadType(itemType)) {
				case 0:
					maleHeadItems.add(new ShopItem(itemImage, itemName,
							itemPrice, itemId, itemType));
					break;
				case 1:
					femaleHeadItems.add(new ShopItem(itemImage, itemName,
							itemPrice, itemId, itemType));
					break;
				case 2:
					otherHeadItems.add(new ShopItem(itemImage, itemName,
							itemPrice, itemId, itemType));
					break;
				}
			}

			// Only the requested tab's adapter is notified, so items filed under another tab stay
			// unseen there until that adapter is next notified.
			switch (requestTab) {
			case 0:
				maleHeadLayout.finishLoading();
				maleHeadAdapter.notifyDataSetChanged();
				break;
			case 1:
				femaleHeadLayout.finishLoading();
				femaleHeadAdapter.notifyDataSetChanged();
				break;
			case 2:
				otherHeadLayout.finishLoading();
				otherHeadAdapter.notifyDataSetChanged();
				break;
			}

			loadingView.setVisibility(View.GONE);
			// A reply for tab 0 requests tab 1, a reply for tab 1 requests tab 2, and a reply for
			// tab 2 ends the chain.
			if (this.autoAdvance)
				switch (requestTab) {
				case 0:
					loadTabItems(1);
					break;
				case 1:
					loadTabItems(2);
					break;
				case 2:
					autoAdvance = false;
					break;
				}
		} catch (JSONException localJSONException) {
			(requestTab == 0 ? maleHeadLayout : requestTab == 1 ? femaleHeadLayout : otherHeadLayout).finishLoading();
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the same close message as ShopCloseListener, but only in list mode (actionType 1);
	 * after a purchase or a preview it does nothing.
	 */
	public void sendCloseCommand() {
		switch (actionType) {
		case 1:
			Message2 msg = new Message2(1376260);
			EventBus.getInstance().post(msg);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts message 1376264 with msg as payload.
	 */
	public void sendAckCommand(String msg) {
		Message2 msgtmp = new Message2(1376264);
		msgtmp.setPayload(msg);
		EventBus.getInstance().post(msgtmp);
	}

	/**
	 * Last clicked item, set by onItemClick even when that click is then ignored.
	 * handleBuyResponse assumes the purchase was for this item and dereferences it on success.
	 */
	public ShopItem selectedItem = null;

	/**
	 * Parses ResultCode and ResultMsg. Code 1 saves the item's drawable as a bitmap at the path
	 * AppUtils derives from its URL. Only if that save succeeds does the code update the account
	 * row's headurl, give UserInfo2 the new URL, post messages 901 and 65540 and show a success
	 * dialog. Any other code shows a failure box without ResultMsg, and a reply that fails to
	 * parse is dropped without any message.
	 */
	public void handleBuyResponse(String msg) {
		Logger.debug("--**geBuyItemAck**--" + msg);
		AppUtils.hideLoading();
		try {
			JSONObject jObject = new JSONObject(msg);
			int result = jObject.getInt("ResultCode");
			String text = jObject.getString("ResultMsg");
			switch (result) {
			case 1:
				boolean bo = AppUtils.saveImage(AppUtils.getImagePath(selectedItem.getImageUrl()),
						AppUtils.drawableToBitmap(selectedItem.getDrawable()));
				// A failed save leaves the stored head unchanged and shows nothing but the log
				// line below.
				if (bo) {
					TableManager.updateTableData("login_user_table",
							new String[] { "headurl" },
							new String[] { selectedItem.getImageUrl() },
							new String[] { "account" },
							new String[] { UserInfo2.getAccountName() });

					Message2 m0 = new Message2(901);
					UserInfo2.setHeadUrl(selectedItem.getImageUrl());
					Logger.debug("mShopItemData.getImageUrl():"
							+ selectedItem.getImageUrl());
					EventBus.getInstance().post(m0);

					Message2 msgtmp = new Message2(65540);
					EventBus.getInstance().post(msgtmp);

					// Success text built from the item's price and name; it replaces ResultMsg.
					text = "您已花费" + selectedItem.getPrice() + "金豆成功购买"
							+ selectedItem.getName() + "头像！";
					ResultDialog.getInstance().show(text, selectedItem.getDrawable());
				}
				Logger.debug("--**save head success**--" + bo);
				break;
			default:
				MessageBoxManager.getInstance().showTitledMessage("提示", "购买失败！");
				break;
			}
		} catch (JSONException localJSONException) {
		}
	}

	/**
	 * Clicks are debounced against the last accepted click. With lastClickTime 5000, a click at
	 * 5800 (800 ms later) returns, while one at 6200 is accepted and becomes the new reference. An
	 * accepted click opens the preview dialog when the price fits the balance, and otherwise
	 * starts a quick charge with the balance cast to int, the price and 2.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

		ShopItem selectedItem = (ShopItem) (( ItemGridAdapter) parent.getAdapter()).getItem(pos);
		this.selectedItem = selectedItem;
		if (lastClickTime == 0l) {
			lastClickTime = System.currentTimeMillis();
		} else {
			if (System.currentTimeMillis() - lastClickTime > 1000L) {
				lastClickTime = System.currentTimeMillis();
			} else {
				return;
			}
		}

		if (AppUtils.isClickAllowed()) {
			// A price equal to the balance counts as affordable. The preview uses the drawable now
			// in the clicked cell, which may still be the placeholder.
			if (selectedItem.getPrice() <= UserInfo2.getBeanBalance()) {
				setActionType(0);
				ImageView popImage = (ImageView) v
						.findViewById(R.id.head_image);
				ItemPreviewDialog.getInstance().show(
						selectedItem.getName(),
						popImage.getDrawable(), selectedItem.getPrice(),
						selectedItem.getItemId());
			} else {
				QuickChargeModule.getInstance();
				QuickChargeModule.startQuickCharge(
						(int) UserInfo2.getBeanBalance(), selectedItem.getPrice(),
						2);
			}
		}

		if ((parent == maleHeadGrid) || (parent == femaleHeadGrid))
			;
		else if (parent == otherHeadGrid)
			;
	}
}
