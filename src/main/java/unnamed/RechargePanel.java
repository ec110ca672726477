/*
 * Shows a recharge dialog and runs its two-step payment flow through EventBus messages. openView
 * inflates and scales the dialog, then requestPaymentInfo posts a request URL built from the
 * static balance fields and device details. The reply reaches handlePaymentResponse, which stores
 * productId and sdkPackageId and writes the offer text. The pay button then hides the dialog and
 * posts the chosen item, and handleSdkPay splits that payload for PaySdkManager. requestState
 * decides whether cancelPendingRequest posts a cancel event.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.og.unite.data.OGSdkUser;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RechargePanel extends BaseView {
   private RelativeLayout rootLayout = null;
   private TextView messageView = null;
   /**
    * The static balance fields are shared by all instances and must be set through setBalanceInfo
    * before openView, because both the URL and the offer text read them.
    */
   public static long currentBalance = 0;
   public static long leastBalance = 0;
   public static int chargeType = 1;
   public static int roomNum = 0;
   /**
    * productId and sdkPackageId keep their defaults until a Status 1 reply overwrites them; the
    * pay button sends whatever values they hold.
    */
   String productId = "";
   /**
    * buildPaymentUrl overwrites this field before any read, so the initial value is never used.
    */
   private String requestUrl = "http://payment.example/api/product.ashx?channelId=channel&version=5.2.2&imsi=000000000000000&appId=YOUR_APP_ID&chargeType=3";
   int sdkPackageId = 128;
   /**
    * Only state 0 makes cancelPendingRequest post its cancel event.
    */
   private int requestState;
   private static RechargePanel instance = null;
   private static String loadingMessage = null;

   public RechargePanel() {
      this.requestState = 0;
   }

   public static void setBalanceInfo(long current, long least, int type, int room) {
      currentBalance = current;
      leastBalance = least;
      chargeType = type;
      roomNum = room;
   }

   final void requestPayment(String itemId, int payTypeCode) {
      Logger.debug("--reqSdk--itemId" + itemId + "payTypeCode:" + payTypeCode);
      AppUtils.showLoading(OGWorld.instance, true, "正在请求中，请稍后", 8000L, new PaymentLoadingCallback(this));
      Message2 message = new Message2(2490374);
      // The payload has the form "itemId,payTypeCode", which handleSdkPay splits at the first
      // comma, so itemId must not contain a comma.
      message.setPayload(itemId + "," + payTypeCode);
      EventBus.getInstance().post(message);
   }

   public static final String chargeTypeName(int type) {
      String name = "";
      // Types other than 1, 2 and 100 give an empty name, so the offer text has no unit.
      switch(type) {
      case 1:
         name = "金币";
         break;
      case 2:
         name = "金豆";
         break;
      case 100:
         name = "会员";
      }

      return name;
   }

   private String buildPaymentUrl() {
      // Each call rebuilds the URL from paymentInfoUrl, which must already end with a query
      // separator, because appId is appended without one.
      this.requestUrl = ApiUrls.paymentInfoUrl;
      this.requestUrl = this.requestUrl + "appId=" + AppUtils.getAppId();
      this.requestUrl = this.requestUrl + "&userId=" + UserInfo2.getUserId();
      this.requestUrl = this.requestUrl + "&channelId=" + AppUtils.getChannelId();
      this.requestUrl = this.requestUrl + "&verId=" + AppUtils.getVersionId();
      this.requestUrl = this.requestUrl + "&chargeType=" + chargeType;
      if(roomNum != 0) {
         this.requestUrl = this.requestUrl + "&roomNum=" + roomNum;
      }

      // balance is least minus current: least 5000 with current 1200 gives 3800. A least of 0
      // sends 0, and a current above least gives a negative value.
      if(leastBalance == 0L) {
         this.requestUrl = this.requestUrl + "&balance=0";
      } else {
         this.requestUrl = this.requestUrl + "&balance=" + (leastBalance - currentBalance);
      }

      Logger.debug("makePaymentReq mLeast" + leastBalance + "mCurrent=" + currentBalance);
      this.requestUrl = this.requestUrl + "&packageId=" + AppUtils.getPackageId();
      this.requestUrl = this.requestUrl + "&iccid=" + AppUtils.getIccid();
      this.requestUrl = this.requestUrl + "&imei=" + AppUtils.getImei();
      this.requestUrl = this.requestUrl + "&imsi=" + AppUtils.getImsi();
      this.requestUrl = this.requestUrl + "&phoneNum=" + AppUtils.getPhoneNumber();
      this.requestUrl = this.requestUrl + "&mac=" + AppUtils.getMacAddress();

      // If reading or encoding the key throws, the whole sdkPackageKey parameter is left off.
      try {
         this.requestUrl = this.requestUrl + "&sdkPackageKey=" + URLEncoder.encode(OGSdkUser.getInstance().getSdkPackageKeys(), "utf-8");
      } catch (Exception e) {
         e.printStackTrace();
      }

      Logger.debug(this.requestUrl);
      return this.requestUrl;
   }

   private void showServerError() {
      AppUtils.setModuleState(2490368, false);
      this.cancelPendingRequest();
      MessageBoxManager.getInstance().showTitledMessage("提示", "当前服务器异常，无法获取请求数据，请过一段时间后关闭重新尝试！");
   }

   public void notifyViewShown() {
      Message2 message = new Message2(2490369);
      EventBus.getInstance().post(message);
   }

   public void handlePaymentResponse(String msg) {
      Logger.debug("--managePaymentAck-- msg=" + msg);
      AppUtils.hideLoading();
      // A null reply, an empty JSON array, the literal text null and the text loading all lead to
      // showServerError.
      if(msg != null && !msg.equals("[]") && !msg.equals("null")) {
         if(msg.equals("loading")) {
            this.showServerError();
         } else {
            try {
               JSONTokener tokener = new JSONTokener(msg);
               // The cast fails unless the reply is a JSON object; the exception lands in the
               // catch below.
               JSONObject response = (JSONObject)tokener.nextValue();
               Logger.debug(response.toString());
               if(response.getInt("Status") == 1) {
                  response.getString("Info");
                  JSONObject productInfo = response.getJSONObject("QuickProductInfo");
                  String text = productInfo.getString("ProductQuick");
                  if(text == null) {
                     text = "";
                  }

                  String productDesc = productInfo.getString("ProductDesc");
                  this.productId = productInfo.getString("ProductId");
                  this.sdkPackageId = productInfo.getInt("SdkPackageId");
                  int type = productInfo.getInt("ChargeType");
                  String typeName = chargeTypeName(type);
                  String packageTitle = productInfo.getString("SdkPackageTitle");
                  double price = productInfo.getDouble("Price");
                  // A whole price is shown without its decimal part: 6.0 becomes 6, while 0.5
                  // stays 0.5.
                  long wholePrice = (long)price;
                  long chargeNum = productInfo.getLong("ChargeNum");
                  String priceText = "" + price;
                  if(priceText.endsWith(".0")) {
                     priceText = "" + wholePrice;
                  }

                  // When a threshold is set, only types 1 and 2 add a shortfall sentence; other
                  // types add nothing.
                  if(leastBalance != 0L) {
                     if(type == 1) {
                        text = text + "您的" + typeName + "余额为[meta fontColor=\"0xffff00\" /]" + currentBalance + "[meta fontColor=\"0xffffff\" /]，进入本房间至少还需要[meta fontColor=\"0xffff00\" /]" + (leastBalance - currentBalance) + "[meta fontColor=\"0xffffff\" /]" + typeName + "，";
                     } else if(type == 2) {
                        text = text + "您的" + typeName + "余额为[meta fontColor=\"0xffff00\" /]" + currentBalance + "[meta fontColor=\"0xffffff\" /]，购买本物品至少需要[meta fontColor=\"0xffff00\" /]" + (leastBalance - currentBalance) + "[meta fontColor=\"0xffffff\" /]" + typeName + "，";
                     }
                  } else {
                     text = text + "亲爱的玩家，";
                  }

                  // The fontColor meta tags switch the colour around each number and are turned
                  // into styled text by AppUtils.formatRichText.
                  text = text + "您将通过" + packageTitle + "方式支付[meta fontColor=\"0xffff00\" /]" + priceText + "[meta fontColor=\"0xffffff\" /]元进行" + typeName + "充值，充值成功后会获得[meta fontColor=\"0xffff00\" /]" + AppUtils.formatNumber(chargeNum) + "[meta fontColor=\"0xffffff\" /]" + typeName + "！" + productDesc;
                  this.messageView.setText(AppUtils.formatRichText(text));
               } else {
                  this.showServerError();
               }
            } catch (Exception e) {
               this.showServerError();
               e.printStackTrace();
               return;
            }
         }
      } else {
         this.showServerError();
      }

   }

   public void openView() {
      Logger.debug("open view begin");
      LayoutInflater inflater = LayoutInflater.from(OGWorld.instance.appContext);
      // The layout must be inflated into uiLayer before any findViewById below can find its views.
      inflater.inflate(2130903074, OGWorld.instance.uiLayer);
      // loadingMessage is set here, before requestPaymentInfo reads it at the end of this method.
      loadingMessage = OGWorld.instance.getString(2131296332);
      this.rootLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232441);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(this.rootLayout);
      }

      RelativeLayout backgroundLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232442);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(backgroundLayout);
      }

      RelativeLayout frameLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232443);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(frameLayout);
      }

      RelativeLayout headerLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232444);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(headerLayout);
      }

      RelativeLayout titleLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232445);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(titleLayout);
      }

      RelativeLayout titleInnerLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232446);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(titleInnerLayout);
      }

      TextView titleView = (TextView)OGWorld.instance.findViewById(2131232447);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(titleView);
      }

      RelativeLayout bodyLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232449);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(bodyLayout);
      }

      RelativeLayout buttonLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232450);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(buttonLayout);
      }

      RelativeLayout messageLayout = (RelativeLayout)OGWorld.instance.findViewById(2131232452);
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(messageLayout);
      }

      this.messageView = (TextView)OGWorld.instance.findViewById(2131232453);
      this.messageView.setText("");
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(this.messageView);
      }

      Button payButton = (Button)OGWorld.instance.findViewById(2131232451);
      payButton.setOnClickListener(new PayButtonListener(this));
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(payButton);
      }

      ImageButton closeButton = (ImageButton)OGWorld.instance.findViewById(2131232448);
      closeButton.setOnClickListener(new CloseButtonListener(this));
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(closeButton);
      }

      // The info request starts after the buttons and messageView are set, so the reply handler
      // finds messageView assigned.
      this.requestPaymentInfo();
      Logger.debug("open view end");
   }

   public void handleSdkPay(String data) {
      Logger.debug("--managePaySdk--" + data);
      QuickChargeModule.getInstance().finish();
      // data has the form "itemId,payTypeCode"
      String itemId = data.substring(0, data.indexOf(","));
      // The code is everything after the first comma. A payload with no comma throws from
      // substring, and a non-numeric code throws NumberFormatException.
      int payTypeCode = Integer.parseInt(data.substring(data.indexOf(",") + 1));
      PaySdkManager.getInstance().pay(payTypeCode, UserInfo2.getUserId(), itemId, "");
   }

   public void hideView() {
      this.rootLayout.setVisibility(8);
   }

   public void setRequestState(int state) {
      this.requestState = state;
   }

   public void requestPaymentInfo() {
      AppUtils.showLoading(OGWorld.instance, true, loadingMessage, 8000L, new RechargeLoadingCallback(this));
      Message2 message = new Message2(2490372);
      message.setPayload(this.buildPaymentUrl());
      EventBus.getInstance().post(message);
      // State 0 is set after the request is posted, so a later cancel posts 2490371 unless another
      // state is set first.
      this.setRequestState(0);
   }

   public void cancelPendingRequest() {
      // Case 0 falls through to an empty default, so any other state does nothing.
      switch(this.requestState) {
      case 0:
         Message2 message = new Message2(2490371);
         EventBus.getInstance().post(message);
      default:
      }
   }
}
