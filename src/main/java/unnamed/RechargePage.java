/*
 * Drives a recharge screen that has two currency tabs, pay types 1 and 2, above a grid. In mode 0
 * the grid lists pay types; in mode 1 it lists the products of one chosen pay type. Requests go
 * out as Message2 events with numeric codes on the EventBus, and the on...Ack methods parse the
 * replies, fill the shared items list and notify payAdapter. onPayTypeListAck builds payMap, and
 * onItemListAck later reads the tapped entry's products from that same map, so the first must run
 * before the second. loadView creates the views, the items list and the adapter, so it must run
 * before any other method that touches them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RechargePage extends BaseView
  implements AdapterView.OnItemClickListener
{
  private static int defaultSize = 12;
  /**
   * The 500 ms minimum gap between two accepted refreshPayDetail calls; that method compares
   * against the same value written as a literal.
   */
  private final long refreshInterval = 500L;
  /**
   * Time of the last accepted refresh. It starts at 0, so the first call always passes, because
   * currentTimeMillis is far above 500.
   */
  private long lastRefreshTime = 0L;
  /**
   * The current tab, shared statically with the click listeners: 1 or 2 once a tab is chosen, -1
   * at first. loadView's first refresh stores -1 again and leaves both buttons as they were laid
   * out.
   */
  public static int currentPayType = -1;
  /**
   * The bean button's background as it was when loadView ran; updateTabs paints it onto whichever
   * tab is not current.
   */
  private static Drawable selectedBackground = null;
  /**
   * Once true, refreshCurrent does nothing; onPayDetailAck sets it just before showing the record
   * list.
   */
  public static boolean payDetailShown = false;
  /**
   * These strings, together with the five below, are loaded from resources in loadView and joined
   * by buildTipText into the text shown under the tabs.
   */
  private static String coinTitle = null;
  private static String beanTitle = null;
  private static String loadingText = null;
  private static String beanDesc = null;
  private static String coinDesc = null;
  private static String beanFooter = null;
  private static String coinFooter = null;
  /**
   * Maps each PayTypeKey to its product list, whose value onItemListAck reads as an ArrayList of
   * PayItemInfo. It is rebuilt on every pay type answer.
   */
  Map payMap;
  private GridView gridView = null;
  private PayItemAdapter payAdapter = null;
  private Button coinButton = null;
  private Button beanButton = null;
  public TextView infoView = null;
  /**
   * Backing list shared with payAdapter; every change to it is followed by notifyDataSetChanged so
   * the grid matches.
   */
  private List items = null;
  private String payTypeUrl = "http://172.28.20.84:8086/api/GetPayTypeList.ashx?gameId=YOUR_GAME_ID&gameVersion=5.2.2&channelId=360test&moneyType=2&macAdd=B5:N3:23:65:7C&imsiCode=460000000000000&phoneNum=13800000000&userId=1231415";

  /**
   * Rebuilt by buildItemListUrl before each use.
   */
  private String itemListUrl = "http://172.28.20.84:8086/api/GetProductList.ashx?groupId=5ixz577EZM0x7U9&payTypeId=1";

  /**
   * Rebuilt by buildPayDetailUrl before each use.
   */
  private String payDetailUrl = "http://203.0.113.94/sdk-thran-server/json/getPayDetailList.action?moneyType=1&userId=Guest-T00000000&gameId=YOUR_GAME_ID&gameVersion=1.0&channelId=ydmm";
  /**
   * 0 while the grid lists pay types and 1 while it lists products; onItemClick and refreshCurrent
   * branch on it.
   */
  private int mode = 0;
  /**
   * groupId, selectedPayTypeCode and selectedItemName are copied from the pay type tapped in mode
   * 0. The product request and the product icons in mode 1 rely on them.
   */
  private String groupId = "";
  private int selectedPayTypeCode = 1;
  private String selectedItemName = "";

  // carrier billing (128) picks its icon by the carrier name
  private int getCarrierIcon(String name, int chargeType) {
    // This default icon covers any chargeType not listed, and also type 128 when the name contains
    // none of the three carrier substrings. The name is read only for type 128.
    int iconRes = 2130837706;
    switch (chargeType) {
    case 1:
      iconRes = 2130837700;
      break;
    case 4:
      iconRes = 2130837702;
      break;
    case 8:
      iconRes = 2130837704;
      break;
    case 16:
      iconRes = 2130837705;
      break;
    case 1024:
      iconRes = 2130837708;
      break;
    case 128:
      if (name.contains("联通"))
        iconRes = 2130837703;
      else if (name.contains("电信"))
        iconRes = 2130837701;
      else if (name.contains("移动")) {
        iconRes = 2130837709;
      }
      break;
    case 64:
      iconRes = 2130837707;
    }

    return iconRes;
  }

  /**
   * Stores payType and restyles the tabs. The current tab gets a fixed drawable and a fixed dark
   * text color; the other gets selectedBackground and white text (-1 as an ARGB color). The tip
   * text is then rebuilt for the new type. Values other than 1 or 2 update only currentPayType.
   */
  private void updateTabs(int payType) {
    currentPayType = payType;
    if (payType == 1) {
      coinButton.setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(2130837560));
      beanButton.setBackgroundDrawable(selectedBackground);
      beanButton.setTextColor(-1);
      coinButton.setTextColor(-16013179);

      infoView.setText(AppUtils.formatRichText(buildTipText(1)));
    }
    else if (payType == 2) {
      beanButton.setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(2130837560));
      coinButton.setBackgroundDrawable(selectedBackground);
      beanButton.setTextColor(-16013179);
      coinButton.setTextColor(-1);

      infoView.setText(AppUtils.formatRichText(buildTipText(2)));
    }
  }

  private String buildPayDetailUrl()
  {
    // Starts again from ApiUrls.payDetailListUrl on every call, so earlier parameters don't pile
    // up. The first pair is appended with no separator, so the base string must already end where
    // a query can start.
    this.payDetailUrl = ApiUrls.payDetailListUrl;
    this.payDetailUrl += "moneyType=" + currentPayType;
    this.payDetailUrl += "&userId=" + UserInfo2.getUserId();
    this.payDetailUrl += "&gameId=" + AppUtils.getGameId();
    this.payDetailUrl += "&gameVersion=" + AppUtils.getAppVersion();
    this.payDetailUrl += "&channelId=" + AppUtils.getChannelId();
    Logger.debug(this.payDetailUrl);
    return this.payDetailUrl;
  }

  /**
   * Switches the screen to a tab's pay type list unless less than 500 ms have passed since the
   * last accepted switch. For example, taps at 1000 ms and 1300 ms: the second is dropped, and a
   * tap at 1600 ms is accepted.
   */
  void refreshPayDetail(int payType) {
    long refreshTime = System.currentTimeMillis();
    if (refreshTime - lastRefreshTime >= 500L) {
      lastRefreshTime = refreshTime;
      // Returns to pay-type mode, so grid taps again pick a pay type and not a product.
      setMode(0);
      updateTabs(payType);
      Message2 pm = new Message2(1245188);
      EventBus.getInstance().post(pm);
      // The grid stays empty until onPayTypeListAck refills items, because that method only
      // appends to the list.
      items.clear();
      payAdapter.notifyDataSetChanged();
    }
  }

  private void showServerError() {
    // Sets module 1245184 to false before re-requesting the current list and showing the error
    // box.
    AppUtils.setModuleState(1245184, false);

    refreshCurrent();
    MessageBoxManager.getInstance().showTitledMessage("提示", "当前服务器异常，无法获取请求数据，请过一段时间后关闭重新尝试！");
  }

  /**
   * Requests the products for one pay type and switches to mode 1 at once. Both the reply and any
   * taps made meanwhile are then handled as product-mode events; the grid is empty until the reply
   * arrives.
   */
  private void requestItemList(int payTypeId) {
    Logger.debug("--reqItemList--");
    Message2 pm = new Message2(1245190);
    pm.setPayload(buildItemListUrl(payTypeId));
    EventBus.getInstance().post(pm);
    setMode(1);
    items.clear();
    payAdapter.notifyDataSetChanged();
  }

  void requestPayDetail(int payType) {
    // The loading indicator lasts at most 8000 ms; PayTypeLoadingCallback hides it on timeout, and
    // onPayDetailAck hides it when the reply comes.
    AppUtils.showLoading(OGWorld.instance, true, loadingText, 8000L, new PayTypeLoadingCallback(this));

    Message2 pm = new Message2(1245192);
    pm.setPayload(buildPayDetailUrl());
    EventBus.getInstance().post(pm);
  }

  private String buildItemListUrl(int payTypeId) {
    // Rebuilt from the base on each call. For example, groupId "g1" and payTypeId 4 give the base
    // followed by "groupId=g1&payTypeId=4".
    this.itemListUrl = ApiUrls.productListUrl;
    this.itemListUrl += "groupId=" + this.groupId;
    this.itemListUrl += "&payTypeId=" + payTypeId;
    Logger.debug(this.itemListUrl);
    return this.itemListUrl;
  }

  public void requestPayTypes() {
    // A bare event with no payload; the receiver decides what to fetch.
    Message2 pm = new Message2(1245185);
    EventBus.getInstance().post(pm);
  }

  public void sendItemList(String response)
  {
    // Passes a raw reply onward as event 1245189; the other send methods below do the same with
    // their own codes.
    Message2 pm = new Message2(1245189);
    pm.setPayload(response);
    EventBus.getInstance().post(pm);
  }

  protected void requestPay(String itemId, int payTypeCode) {
    Logger.debug("--reqSdk--itemId" + itemId + "payTypeCode:" + payTypeCode);
    AppUtils.showLoading(OGWorld.instance, true, "正在请求中，请稍后", 8000L, new PaySdkLoadingCallback(this));

    Message2 pm = new Message2(1245194);

    // The payload is "itemId,payTypeCode", for example "A7,16", the same format that startSdkPay
    // splits.
    pm.setPayload(new StringBuilder().append(itemId).append(",").append(payTypeCode).toString());
    EventBus.getInstance().post(pm);
  }

  /**
   * Inflates the recharge layout into the UI layer and looks up every view it uses, scaling each
   * one when OGWorld.needsScaling is set. It wires the tab, record, refresh and grid listeners,
   * loads the tip strings, and creates items and payAdapter. It ends by starting the first pay
   * type refresh.
   */
  public void loadView() {
    Logger.debug("load view begin");
    LayoutInflater.from(OGWorld.instance.appContext).inflate(2130903045, OGWorld.instance.uiLayer);
    this.infoView = ((TextView)OGWorld.instance.findViewById(R.id.payinfo));
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(this.infoView);
    }

    TextView topUpInfoView = (TextView)OGWorld.instance.findViewById(R.id.topUpInfo);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(topUpInfoView);
    }

    this.coinButton = ((Button)OGWorld.instance.findViewById(R.id.jinbi_btn));
    this.coinButton.setOnClickListener(new CoinTabClickListener(this));
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(this.coinButton);
    }

    this.beanButton = ((Button)OGWorld.instance.findViewById(R.id.jindou_btn));
    this.beanButton.setOnClickListener(new BeanTabClickListener(this));
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(this.beanButton);
    }

    // Captured before updateTabs has ever run, so this is the bean button's layout background.
    selectedBackground = this.beanButton.getBackground();

    Button rechargeRecordBtn = (Button)OGWorld.instance.findViewById(R.id.recharge_records);
    rechargeRecordBtn.setOnClickListener(new PayDetailClickListener(this));
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(rechargeRecordBtn);
    }

    ImageButton refreshBtn = (ImageButton)OGWorld.instance.findViewById(R.id.browse_btn);
    refreshBtn.setOnClickListener(new RefreshClickListener(this));
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(refreshBtn);
    }

    RelativeLayout tipLayout = (RelativeLayout)OGWorld.instance.findViewById(R.id.recharge_tip);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(tipLayout);
    }

    RelativeLayout buttonsLayout = (RelativeLayout)OGWorld.instance.findViewById(R.id.buttonlayout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(buttonsLayout);
    }

    RelativeLayout gridLayout = (RelativeLayout)OGWorld.instance.findViewById(R.id.rel_container);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(gridLayout);
    }

    this.gridView = ((GridView)OGWorld.instance.findViewById(R.id.view));
    this.gridView.setOnItemClickListener(this);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(this.gridView);
    }

    RelativeLayout loadingContainer = (RelativeLayout)OGWorld.instance.findViewById(R.id.loading_container);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(loadingContainer);
    }

    ProgressBar loadingbar = (ProgressBar)OGWorld.instance.findViewById(R.id.loadingbar);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(loadingbar);
    }

    ImageView loadingIcon = (ImageView)OGWorld.instance.findViewById(R.id.loading_icon);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(loadingIcon);
    }

    TextView loadingLabel = (TextView)OGWorld.instance.findViewById(R.id.loading_label);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(loadingLabel);
    }

    RelativeLayout errorContainer = (RelativeLayout)OGWorld.instance.findViewById(R.id.errorContainer);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(errorContainer);
    }

    ImageView error_icon = (ImageView)OGWorld.instance.findViewById(R.id.error_icon);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(error_icon);
    }

    TextView error_label = (TextView)OGWorld.instance.findViewById(R.id.error_label);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(error_label);
    }

    coinTitle = OGWorld.instance.getString(2131296322);

    beanTitle = OGWorld.instance.getString(2131296318);

    loadingText = OGWorld.instance.getString(2131296332);

    coinDesc = OGWorld.instance.getString(2131296324);

    beanDesc = OGWorld.instance.getString(2131296320);

    coinFooter = OGWorld.instance.getString(2131296325);

    beanFooter = OGWorld.instance.getString(2131296321);

    // The items list and the adapter exist only from here on; any method that clears or fills
    // items needs loadView to have run first.
    this.items = new ArrayList();

    this.payAdapter = new PayItemAdapter(OGWorld.instance, this.items, this.gridView);
    this.gridView.setAdapter(this.payAdapter);

    // On the first load this passes -1, so the tabs stay unstyled, but the pay type request is
    // still posted and the grid cleared.
    refreshPayDetail(currentPayType);

    Logger.debug("load view end");
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void onPayTypeListAck(String response) {
    Logger.debug("--managePayListAck--" + response);
    AppUtils.hideLoading();
    // The pay type data comes from UserInfo2; the response is only screened for the failure
    // markers.
    String oPayType = UserInfo2.getPayTypeData();
    if (!UserInfo2.hasPayTypeData()) {
      showServerError();
      return;
    }
    // Each of these four reply values counts as a failure: null, an empty JSON array, the literal
    // "null" and "FAILURE".
    if ((response == null) || (response.equals("[]")) || (response.equals("null")) || (response.equals("FAILURE")))
    {
      showServerError();
      return;
    }
    try
    {
      if (this.payMap != null) {
        this.payMap.clear();
        this.payMap = null;
      }
      // The map is parsed from the stored pay type data under "ChargeType", not from response.
      this.payMap = ChargeTypeParser.parse(oPayType, "ChargeType");
      Logger.debug("paymap.size=" + this.payMap.size());
      if (this.payMap != null) {
        for (Map.Entry entry : (Set<Map.Entry>)this.payMap.entrySet()) {
          PayTypeKey ptKey = (PayTypeKey)entry.getKey();
          int payType = ptKey.sortOrder;
          String desc = ptKey.name;
          String no = ptKey.id;
          int payTypeCode = ptKey.payTypeCode;
          int count = ptKey.count;
          String note = ptKey.note;
          Logger.debug(ptKey.toString());
          // An entry without chargeType appears on both tabs. Otherwise it appears only when its
          // chargeType equals the current tab; for example, chargeType "2" is skipped while tab 1
          // is current.
          if (ptKey.chargeType == null) {
            this.items.add(new PayItem(getCarrierIcon(desc, payTypeCode), payType, desc, no, payTypeCode, count, note));
          }
          else
          {
            // A non-numeric chargeType makes parseInt throw NumberFormatException, and the catch
            // below then shows the server error.
            int chareType = Integer.parseInt(ptKey.chargeType);
            Logger.debug("chareType=" + chareType + "/" + currentPayType);
            if (chareType == currentPayType) {
              this.items.add(new PayItem(getCarrierIcon(desc, payTypeCode), payType, desc, no, payTypeCode, count, note));
            }
          }
        }
        // Sorted by sortOrder ascending, taken from each key's sortOrder field, before the grid is
        // redrawn.
        Collections.sort(this.items, new PayItemAscComparator(this));
        this.payAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      showServerError();
      e.printStackTrace();
    }
  }

  /**
   * Builds the tip text as: title, a blank line, the description, two spaces, a color tag with the
   * balance, then the footer. For type 1 that is coinTitle+"\n\n"+coinDesc+"
   * "+tag+coinBalance+coinFooter. Any other type returns just "\n".
   */
  public String buildTipText(int payType) {
    String tip = "";
    if (payType == 1) {
      tip = coinTitle;
    } else if (payType == 2) {
      tip = beanTitle;
    }
    tip = tip + "\n";
    if (payType == 1) {
      tip = tip + "\n";
      tip = tip + coinDesc;
      tip = tip + "  ";
      // The bracketed tag is markup that updateTabs passes through AppUtils.formatRichText
      // together with the rest of the text.
      tip = tip + "[meta fontColor=\"0xffff00\" /]" + UserInfo2.getCoinBalance();
      tip = tip + coinFooter;
    } else if (payType == 2) {
      tip = tip + "\n";
      tip = tip + beanDesc;
      tip = tip + "  ";
      tip = tip + "[meta fontColor=\"0xffff00\" /]" + UserInfo2.getBeanBalance();
      tip = tip + beanFooter;
      Logger.debug("jslfsojfsofjsojfsofjsojsojo" + UserInfo2.getBeanBalance());
    }
    return tip;
  }

  public void onPause()
  {
  }

  public void sendPayDetailList(String response) {
    Message2 pm = new Message2(1245191);
    pm.setPayload(response);
    EventBus.getInstance().post(pm);
  }

  public void refreshCurrent() {
    // Does nothing while the record list flag is set, or when mode is neither 0 nor 1.
    if (!payDetailShown)
      switch (this.mode) {
      case 0:
        // Mode 0 re-requests the pay type list through event 1245187.
        Message2 pm = new Message2(1245187);
        EventBus.getInstance().post(pm);
        break;
      case 1:
        // Mode 1 goes through refreshPayDetail, which returns to mode 0, so refreshing from a
        // product list shows the pay types again, subject to the 500 ms gate.
        refreshPayDetail(currentPayType);
      }
  }

  /**
   * Products come from the payMap entry whose id is the tapped pay type's (groupId). The response
   * is only checked against the failure markers.
   * payMap must come from an earlier onPayTypeListAck, otherwise the size() log throws and the
   * catch shows the server error.
   */
  public void onItemListAck(String response)
  {
    Logger.debug("--manageItemListAck--" + response);
    AppUtils.hideLoading();
    if (!UserInfo2.hasPayTypeData()) {
      showServerError();
      return;
    }
    if ((response == null) || (response.equals("[]")) || (response.equals("null")) || (response.equals("FAILURE")))
    {
      showServerError();
      return;
    }
    try
    {
      Logger.debug("item paymap.size=" + this.payMap.size());
      if (this.payMap != null) {
        boolean isFind = false;
        List itemsList = null;
        Iterator iterator1 = this.payMap.entrySet().iterator();
        while (iterator1.hasNext()) {
          Map.Entry entry = (Map.Entry)iterator1.next();
          PayTypeKey payTypeKey = (PayTypeKey)entry.getKey();
          String payTypeId = payTypeKey.chargeType;
          int code = payTypeKey.payTypeCode;
          // The first entry whose id equals groupId wins, and the search stops there.
          if (payTypeKey.id.equals(this.groupId))
          {
            itemsList = (ArrayList)entry.getValue();
            if (itemsList != null) {
              Logger.debug("itemList.size()" + itemsList.size());
            }

            isFind = true;
            break;
          }
        }
        // If no entry matches, the grid keeps the empty state that requestItemList left.
        if (isFind) {
          if (itemsList != null) {
            for (int i = 0; i < itemsList.size(); i++) {
              PayItemInfo itmeInfo = (PayItemInfo)itemsList.get(i);
              String username = itmeInfo.itemId;
              String description = itmeInfo.description;
              int code = itmeInfo.sortOrder;
              int size = itmeInfo.count;
              String info = itmeInfo.note;
              // Each product takes its icon and pay type code from the tapped pay type, not from
              // itself; its sortOrder becomes the sort key.
              this.items.add(new PayItem(getCarrierIcon(this.selectedItemName, this.selectedPayTypeCode), code, description, username, this.selectedPayTypeCode, size, info));
            }
          }
          // Sorted by sortOrder ascending before the grid is redrawn.
          Collections.sort(this.items, new ProductItemComparator(this));
          this.payAdapter.notifyDataSetChanged();
        }
        return;
      }
    } catch (Exception e1) {
      e1.printStackTrace();
      showServerError();
    }
  }

  public void sendPayTypes(String response) {
    Message2 pm = new Message2(1245193);
    pm.setPayload(response);
    EventBus.getInstance().post(pm);
  }

  /**
   * Expects a JSON object holding a "payDetailList" array. "FAILURE" is not screened here, so it
   * reaches the JSON parser, whose failure shows the server error.
   */
  public void onPayDetailAck(String response) {
    Logger.debug("--managePayDetailAck--" + response);
    AppUtils.hideLoading();
    if ((response == null) || (response.equals("[]")) || (response.equals("null")))
    {
      refreshCurrent();
      MessageBoxManager.getInstance().showTitledMessage("提示", "当前服务器异常，无法获取请求数据，请过一段时间后关闭重新尝试！");
      return;
    }
    try
    {
      JSONArray list = new JSONObject(response).getJSONArray("payDetailList");

      // An empty array is not an error; it shows the "no recharge records" message instead.
      if (list.length() == 0) {
        MessageBoxManager.getInstance().showTitledMessage("提示", "没有任何充值记录");
      } else {
        Logger.debug(list.toString());
        StringBuilder sb = new StringBuilder();
        // The heading is added only for tabs 1 and 2; any other value leaves it empty.
        switch (currentPayType) {
        case 1:
          sb.append("金币充值记录:\n");
          break;
        case 2:
          sb.append("金豆充值记录:\n");
        }

        String info = sb.toString();
        Logger.debug(info);
        for (int i = 0; i < list.length(); i++) {
          JSONObject sepc = list.getJSONObject(i);
          int payCount = sepc.getInt("PayMoneyCount");
          double payPrice = sepc.getDouble("PayPrice");
          int moneyType = sepc.getInt("MoneyType");
          String payDate = sepc.getString("PayDate");
          // PayDate is laid out in pairs; for example, "03151420" becomes "03/15 14:20".
          info = info + payDate.substring(0, 2);
          info = info + "/";
          info = info + payDate.substring(2, 4);
          info = info + " ";
          info = info + payDate.substring(4, 6);
          info = info + ":";
          info = info + payDate.substring(6, 8);
          info = info + "\n";
          info = info + "充值金额:";
          // The price is printed with Java's double formatting, so 6 comes out as "6.0" before the
          // currency suffix.
          info = info + payPrice + "元";
          switch (currentPayType) {
          case 1:
            info = info + " 充值金币:" + payCount;
            break;
          case 2:
            info = info + " 充值金豆:" + payCount;
          }

          info = info + "\n";
        }
        Logger.debug(info);
        // The flag is set before showing the list, so refreshCurrent is ignored while it is up.
        payDetailShown = true;
        PayDetailNotifier.getInstance().show(info);
      }
    }
    catch (JSONException e)
    {
      // Only JSON errors show the server error; any other exception is dropped silently.
      showServerError();
    }
    catch (Exception e)
    {
    }
  }

  public void startSdkPay(String response) {
    Logger.debug("--managePaySdk--" + response);
    // The payload is split at the first comma: "A7,16" gives itemId "A7" and payTypeCode 16. A
    // payload with no comma throws StringIndexOutOfBoundsException here.
    String itemId = response.substring(0, response.indexOf(","));
    int payTypeCode = Integer.parseInt(response.substring(response.indexOf(",") + 1));
    // The fourth argument is always passed as an empty string.
    PaySdkManager.getInstance().pay(payTypeCode, UserInfo2.getUserId(), itemId, "");
  }

  @Override
  public void onItemClick(AdapterView l, View v, int pos, long id) {
    switch (this.mode) {
    case 0:
      // In mode 0 a tap picks a pay type: its id, code and name are saved, then its products are
      // requested.
      PayItem payItem = (PayItem)((PayItemAdapter)l.getAdapter()).getItem(pos);
      this.groupId = payItem.getId();
      this.selectedPayTypeCode = payItem.getPayTypeCode();
      this.selectedItemName = payItem.getName();
      // The pay type code is sent as the product request's payTypeId.
      requestItemList(this.selectedPayTypeCode);
      break;
    case 1:
      // In mode 1 a tap picks a product to buy.
      PayItem payTypeItem = (PayItem)((PayItemAdapter)l.getAdapter()).getItem(pos);
      String itemId = payTypeItem.getId();
      int payTypeCode = payTypeItem.getPayTypeCode();
      boolean isConfirm = payTypeItem.isConfirm();
      String strConfirm = payTypeItem.getConfirmInfo();
      String strTip = OGWorld.instance.getString(2131296314);

      Logger.debug(new StringBuilder().append(" itemId=").append(itemId).append(" payTypeCode=").append(payTypeCode).append(" isConfirm=").append(isConfirm).append(" strTip=").append(strTip).toString());

      // A non-empty confirm info is parsed as a JSON object, and its "confirm" field replaces the
      // default tip. Bad JSON falls back to the default resource string.
      if ((strConfirm != null) && (!strConfirm.equals(""))) {
        try {
          JSONObject jsonObject = (JSONObject)new JSONTokener(strConfirm).nextValue();
          strTip = jsonObject.getString("confirm");
        } catch (JSONException e) {
          strTip = OGWorld.instance.getString(2131296314);
          e.printStackTrace();
        }
      }
      // Paying requires a user id; without one only a login prompt is shown.
      if (UserInfo2.getUserId() != null)
        if (isConfirm) {
          String tempStr = itemId + "," + payTypeCode;
          // A confirmed purchase goes through dialog event 1245195 with the same
          // "itemId,payTypeCode" payload that requestPay builds.
          MessageBoxManager.getInstance().showConfirmWithObj("提示", strTip, 1245195, -1, tempStr);
        }
        else
          requestPay(itemId, payTypeCode);
      else
        MessageBoxManager.getInstance().showTitledMessage("提示", "请先登陆！");
    }
  }
}
