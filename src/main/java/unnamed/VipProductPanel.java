/*
 * Builds and drives the VIP purchase panel. initViews inflates the layout, scales each view when
 * scaling is needed, keeps the text views used later and works out whether a free claim is
 * available. It ends by calling requestProductList, which shows a loading dialog and posts the
 * request URL on the EventBus. The reply comes back through onManagePaymentAck, which fills in the
 * texts and records productId and sdkPackageId. The submit button sends those through
 * requestPayment, and handlePaySdk turns an "itemId,payType" string into a PaySdkManager call.
 * state decides whether closing posts a close message, and any bad reply closes the panel with an
 * error box.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import org.json.JSONObject;
import org.json.JSONTokener;

public class VipProductPanel extends BaseView {
	private String orderUrl = "http://172.28.20.84:8888/api/ProductManager/msddzProduct.ashx?channelId=" +
			"thran&version=5.2.2&imsi=460000000000001&appId=25010001&chargeType=3";

	/**
	 * Only 0 makes sendCloseEvent post; requestProductList resets it to 0, and setState is the
	 * only other writer.
	 */
	private int state = 0;//为0时关闭会发送关闭消息
	private TextView validityText = null;//有效期
	private TextView priceText = null;//价格
	private TextView giftText = null;//赠送
	private TextView rewardText = null;//奖励
	private TextView boxText = null;//宝箱
	private TextView titleText = null;//标题
	/**
	 * Both strings are loaded in initViews. requestProductList reads loadingMessage, so it is null
	 * if that method runs before initViews.
	 */
	private static String loadingMessage = null;
	private static String titleString = null;
	private RelativeLayout container = null;
	/**
	 * Set once in initViews; onManagePaymentAck reads it to decide whether the free badge shows.
	 */
	private boolean isFree;//当前是否为免费状态（符合免费条件＋免费次数大于0）
	private boolean isLoaded = false;

	public VipProductPanel() {
		super();
	}

	public String getProductId() {
		return productId;
	}

	public int getSdkPackageId() {
		return sdkPackageId;
	}

	/**
	 * These keep their defaults until a successful reply overwrites them. RenewClickListener reads
	 * both fields directly when it starts payment.
	 */
	String productId = "";//商品Id
	int sdkPackageId = 128;//SDK计费代码

	/**
	 * 设置当前界面的状态值，为0时关闭会发送关闭消息
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * 发消息请求VIP信息
	 */
	public void requestVipInfo() {
		// Posts message 2424833 with no payload and returns without waiting for an answer.
		Message2 msg = new Message2(2424833);
		EventBus.getInstance().post(msg);
	}

	/**
	 * HTTP数据读取完成后的回调接口，分析数据并绘制界面
	 */
	public void onManagePaymentAck(String jsonString) {
		Logger.log("VIP --managePaymentAck--msg =" + jsonString);
		AppUtils.hideLoading();//不管jsonString是否有内容都会取消进度条
		// Null, the literals "[]" and "null", and the marker "loading" all count as a failed reply
		// and close the panel through showServerError.
		if (jsonString == null || jsonString.equals("[]") || jsonString.equals("null")) {
			showServerError();
			return;
		} else if (jsonString.equals("loading")) {
			showServerError();
			return;
		}
		JSONObject json;
		try {
			JSONTokener jsonParser = new JSONTokener(jsonString);
			// The cast fails for a JSON array or a plain value, and the catch below turns that
			// into the server-error path.
			json = (JSONObject) jsonParser.nextValue();
			Logger.log(json.toString());
			// A Status other than 1 goes to showServerError, and so do a missing key or a
			// malformed ProductCustom, because they throw into the catch.
			if (json.getInt("Status") == 1) {//成功获取到产品信息
				String infoStr = json.getString("Info");
				JSONObject vipObj = json.getJSONObject("QuickProductInfo");
				productId = vipObj.getString("ProductId");
				String quickFee = vipObj.getString("ProductQuick");
				String detail = vipObj.getString("ProductDetails");
				sdkPackageId = vipObj.getInt("SdkPackageId");
				String ProductDesc = vipObj.getString("ProductDesc");
				// 格式：有效天数,签到奖励倍数,打开宝箱所需局数[,免费标记]
				String extendStr = vipObj.getString("ProductCustom");
				Logger.log("extendStr is :" + extendStr);
				// Example: "30,1.5,10,1" gives 30 days, multiplier 1.5, a chest every 10 rounds
				// and flag 1. With fewer than three parts, the indexing throws and the catch shows
				// the server error.
				String extendInfor[] = extendStr.split(",");
				int extendNum = Integer.parseInt(extendInfor[0]);
				float multipleNum = Float.parseFloat(extendInfor[1]);
				int boxNum = Integer.parseInt(extendInfor[2]);
				
				TextView LimitDays = (TextView) OGWorld.instance
						.findViewById(R.id.LimitDaysTextView);
				TextView VipIntroduction = (TextView) OGWorld.instance
						.findViewById(R.id.VipIntroductionTextLabel);
				
				// Without a fourth part, the badge and font sizes stay as the layout set them.
				// With one, the badge shows with 12sp text only when isFree is true and the flag
				// is non-zero; otherwise the badge is hidden and the texts use 16sp.
				if(extendInfor.length > 3){
					int flag = Integer.parseInt(extendInfor[3]);
					Logger.log("[flag]="+flag+"/"+isFree);
					// The condition reads the isFree field; the ImageView named isFree is declared
					// only inside each branch.
					if(!isFree || flag==0 )
					{
						ImageView isFree = (ImageView) OGWorld.instance
								.findViewById(R.id.IsFreeImageView);
						isFree.setVisibility(android.view.View.GONE);
						LimitDays.setVisibility(android.view.View.GONE);
						VipIntroduction.setTextSize(16);
						giftText.setTextSize(16);
						rewardText.setTextSize(16);
						boxText.setTextSize(16);
						validityText.setTextSize(16);
					}else{
						ImageView isFree = (ImageView) OGWorld.instance
								.findViewById(R.id.IsFreeImageView);
						isFree.setVisibility(android.view.View.VISIBLE);
						LimitDays.setVisibility(android.view.View.VISIBLE);
						VipIntroduction.setTextSize(12);
						giftText.setTextSize(12);
						rewardText.setTextSize(12);
						boxText.setTextSize(12);
						validityText.setTextSize(12);
					}
				}

				// These text fields are assigned in initViews. If it has not run they are null,
				// and the resulting NullPointerException ends in showServerError through the
				// catch.
				validityText.setText("有效期" + extendNum + "天");
				priceText.setText("价格：" + quickFee);
				giftText.setText("赠送" + detail);
				// Example: multiplier 1.5 builds "1.5倍的", then the colour meta tag, then "签到奖励",
				// and the whole string goes through AppUtils.formatRichText.
				rewardText.setText(AppUtils.formatRichText(multipleNum + "倍的"
						+ "[meta fontColor=\"0xffffff\" /]"
						+ "签到奖励"));
				boxText.setText(AppUtils.formatRichText("每打满"
						+ boxNum
						+ "局[meta fontColor=\"0xffffff\" /]"
						+ "可打开宝箱奖励"));
				
				titleText.setText(ProductDesc);
			} else {
				showServerError();
			}
		} catch (Exception e) {
			showServerError();
			e.printStackTrace();
		}
	}

	/**
	 * 加载界面
	 */
	public void initViews() {
		Logger.log("load view begin");
		LayoutInflater inflater = LayoutInflater.from(OGWorld.instance.appContext);
		// Views are looked up on OGWorld.instance after inflating into its uiLayer. Each one is
		// scaled only when OGWorld.needsScaling is set.
		inflater.inflate(R.layout.layout_vipproduct_panel, OGWorld.instance.uiLayer);

		loadingMessage = OGWorld.instance.getString(R.string.str_loading);
		titleString = OGWorld.instance.getString(R.string.str_vip_title);
		container = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.VipProductPanelContainer);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(container);
		}
		RelativeLayout card1 = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.VipProductCard1);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(card1);
		}
		RelativeLayout card2 = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.VipProductCard2);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(card2);
		}
		RelativeLayout card3 = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.VipProductCard3);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(card3);
		}
		RelativeLayout card4 = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.VipProductCard4);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(card4);
		}
		RelativeLayout card5 = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.VipProductCard5);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(card5);
		}
		TextView ProductCardBottomLabel = (TextView) OGWorld.instance
				.findViewById(R.id.VipProductCardBottomTextLabel);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(ProductCardBottomLabel);
		}
		ImageButton close = (ImageButton) OGWorld.instance.findViewById(R.id.VipProductCloseButton);
		close.setOnClickListener(new CloseClickListener(this));
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(close);
		}
		RelativeLayout cardContainer = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.VipProductCardContainer);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(cardContainer);
		}
		RelativeLayout title1 = (RelativeLayout) OGWorld.instance.findViewById(R.id.LayoutTitle1);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(title1);
		}
		titleText = (TextView) OGWorld.instance.findViewById(R.id.VipProductTextLabel);
		titleText.setText(titleString);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(titleText);
		}
		RelativeLayout title2 = (RelativeLayout) OGWorld.instance.findViewById(R.id.LayoutTitle2);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(title2);
		}
		RelativeLayout validity = (RelativeLayout) OGWorld.instance.findViewById(R.id.LayoutValidity);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(validity);
		}
		ImageView validityImg = (ImageView) OGWorld.instance.findViewById(R.id.ValidityImageView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(validityImg);
		}
		ImageView priceImg = (ImageView) OGWorld.instance.findViewById(R.id.PriceTitle);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(priceImg);
		}
		validityText = (TextView) OGWorld.instance.findViewById(R.id.ValidityTextView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(validityText);
		}
		priceText = (TextView) OGWorld.instance.findViewById(R.id.PriceTextView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(priceText);
		}
		RelativeLayout price = (RelativeLayout) OGWorld.instance.findViewById(R.id.LayoutPrice);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(price);
		}
		TextView vipValidity = (TextView) OGWorld.instance.findViewById(R.id.VipValidityTextView);
		// Only VIPs see the expiry line; everyone else gets empty text.
		if(UserInfo2.isVip())
		{
			vipValidity.setText("您的会员有效期至:"+UserInfo2.getVipExpireDate());
		}else{
			vipValidity.setText("");
		}
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(vipValidity);
		}
		TextView vipIntroduction = (TextView) OGWorld.instance
				.findViewById(R.id.VipIntroductionTextLabel);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(vipIntroduction);
		}
		RelativeLayout title3 = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.LayoutTitle3);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(title3);
		}
		ImageView giftImg = (ImageView) OGWorld.instance.findViewById(R.id.GiftTitle);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(giftImg);
		}
		giftText = (TextView) OGWorld.instance.findViewById(R.id.GiftTextView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(giftText);
		}
		RelativeLayout title4 = (RelativeLayout) OGWorld.instance.findViewById(R.id.LayoutTitle4);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(title4);
		}
		ImageView sumerImg = (ImageView) OGWorld.instance.findViewById(R.id.SummerImageView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(sumerImg);
		}
		ImageView isFreeImg = (ImageView) OGWorld.instance.findViewById(R.id.IsFreeImageView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(isFreeImg);
		}
		// isFree is true only when free VIP is enabled and the free count is above zero; for
		// example, enabled with a count of 0 gives false.
		if(AppUtils.isFreeVipEnabled())
		{	if(MainState.getInstance().getResult().getFreeVipNum() > 0)
			{
				isFree = true;	
			}else{
				isFree = false;
			}
		}else{
		isFree = false;
		}
		Logger.log("[mFree]="+isFree+"/"+AppUtils.isFreeVipEnabled());

		TextView vipSummer = (TextView) OGWorld.instance
				.findViewById(R.id.LimitDaysTextView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(vipSummer);
		}
		vipSummer.setText(AppUtils.formatRichText(
				OGWorld.instance.getString(R.string.str_vip_summer)));
		rewardText = (TextView) OGWorld.instance.findViewById(R.id.RewardTextView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(rewardText);
		}
		RelativeLayout title5 = (RelativeLayout) OGWorld.instance.findViewById(R.id.LayoutTitle5);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(title5);
		}
		ImageView treasureImg = (ImageView) OGWorld.instance.findViewById(R.id.TreasureTitle);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(treasureImg);
		}
		boxText = (TextView) OGWorld.instance.findViewById(R.id.BoxTextView);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(boxText);
		}
		Button submit = (Button) OGWorld.instance.findViewById(R.id.VipProductSubmitButton);
		// The label depends on current VIP status, but both labels lead to the same
		// RenewClickListener.
		if(UserInfo2.isVip())
		{
			submit.setText("续订会员");
		}else{
			submit.setText("马上领取");
		}
		submit.setOnClickListener(new RenewClickListener(this));
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(submit);
		}
		// Called last, so the text fields and loadingMessage are already set when the request is
		// posted.
		requestProductList();
		Logger.log("load view end");
	}

	/**
	 * 隐藏界面
	 */
	public void hideContainer() {
		// container is assigned in initViews; calling this earlier throws NullPointerException.
		container.setVisibility(android.view.View.GONE);
	}

	/**
	 * 显示数据请求错误的提示框，并关闭界面
	 */
	private void showServerError() {
		// Sets module 2424832 to false, then closes (which posts only when state is 0), then shows
		// the error box.
		AppUtils.setModuleState(2424832, false);
		sendCloseEvent();
		MessageBoxManager.getInstance().showTitledMessage("提示",
				"当前服务器异常，无法获取请求数据，请过一段时间后关闭重新尝试！");
	}

	/**
	 * 状态值为0时发送关闭消息
	 */
	public void sendCloseEvent() {
		// Any non-zero state makes this method a no-op.
		switch (state) {
		case 0: {
			Message2 mm = new Message2(2424835);
			EventBus.getInstance().post(mm);
		}
			break;

		default:
			break;
		}
	}

	/**
	 * 发送带数据的请求消息
	 */
	public void sendOrderMessage(String url) {
		// Wraps the given URL as the payload of message 2424837.
		Message2 mm = new Message2(2424837);
		mm.setPayload(url);
		EventBus.getInstance().post(mm);
	}

	/**
	 * 显示加载框并请求商品信息
	 */
	public void requestProductList() {
		// The timeout is 8000 ms. DismissLoadingCallback only hides the dialog, so a timed-out
		// request leaves the panel open.
		AppUtils.showLoading(OGWorld.instance, true,loadingMessage, 8000L,
				new DismissLoadingCallback(this));
		Message2 mm = new Message2(2424836);
		mm.setPayload(buildRequestUrl());
		EventBus.getInstance().post(mm);
		// State is reset to 0 after posting, so a later close or server error posts the close
		// message.
		setState(0);
	}

	/**
	 * 发消息请求支付数据
	 */
	public void requestPayment(String itemId, int payType) {
		Logger.log("--**reqSdk**--itemId" + itemId
				+ "payTypeCode:" + payType);
		AppUtils.showLoading(OGWorld.instance, true,
				"正在请求中，请稍后", 8000L, new DismissPayCallback(this));

		Message2 mm = new Message2(2424838);
		// The payload is "itemId,payType", which is the format handlePaySdk parses. Before a
		// successful reply, productId is "", so the payload becomes ",128".
		mm.setPayload(itemId + "," + payType);
		EventBus.getInstance().post(mm);
	}

	/**
	 * 解析"商品Id,计费代码"格式的数据并调用SDK支付
	 */
	public void handlePaySdk(String orderData) {
		Logger.log("--**managePaySdk**--" + orderData);
		AppUtils.hideLoading();
		// Splits at the first comma, so "p1,128" gives "p1" and 128. Without a comma, indexOf
		// returns -1 and substring throws; a non-numeric tail makes parseInt throw. Nothing here
		// catches either exception.
		String itemId = orderData.substring(0, orderData.indexOf(","));
		int payTypeCode = Integer.parseInt(orderData
				.substring(orderData.indexOf(",") + 1));
		PaySdkManager.getInstance().pay(payTypeCode,
				UserInfo2.getUserId(), itemId, "");
	}

	/**
	 * 拼接请求商品信息的URL
	 */
	private String buildRequestUrl() {
		// The URL is rebuilt from ApiUrls.paymentInfoUrl on every call, overwriting the field, so
		// parameters never pile up across calls. chargeType is fixed at 100 and balance at 0. The
		// other values are appended exactly as AppUtils and UserInfo2 return them, with no
		// encoding applied here.
		orderUrl = ApiUrls.paymentInfoUrl;
		orderUrl += "appId=" + AppUtils.getAppId();
		orderUrl += "&userId=" + UserInfo2.getUserId();
		orderUrl += "&channelId=" + AppUtils.getChannelId();
		orderUrl += "&verId=" + AppUtils.getVersionId();
		orderUrl += "&chargeType=" + 100;
		orderUrl += "&balance=" + 0;
		orderUrl += "&packageId=" + AppUtils.getPackageId();
		orderUrl += "&iccid=" + AppUtils.getIccid();
		orderUrl += "&imei=" + AppUtils.getImei();
		orderUrl += "&imsi=" + AppUtils.getImsi();
		orderUrl += "&phoneNum=" + AppUtils.getPhoneNumber();
		orderUrl += "&mac=" + AppUtils.getMacAddress();
		Logger.log(orderUrl);
		return orderUrl;
	}

}
