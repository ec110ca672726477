/*
 * Shows the phone-number binding page in the shared UI layer. initViews inflates the layout once,
 * pushes page id 11 onto HallController.pageStack and wires the back, send-code and verify buttons
 * to listener objects. Each listener keeps a reference back to this page and reads or writes its
 * package-visible fields. Sending a code is confirmed in a dialog, posted on the EventBus and
 * followed by a 60-second CodeCountDownTimer that toggles the send button. onBindResult,
 * onVerifySuccess and onVerifyFailed turn outcomes into text on messageText and resultText, and
 * closePage only tears down when id 11 is on top of the stack.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

public class PhoneBindPage extends BaseView implements ActionCallback {
  private ImageButton verifyButton;

  /**
   * Assigned in initViews, so it is null until that runs. VerifyClickListener and
   * ConfirmVerifyListener read its text.
   */
  EditText codeInput;

  EditText phoneInput;

  TextView resultText;

  /**
   * Shared status line written by this page, SendCodeClickListener and CodeCountDownTimer. It is
   * assigned in initViews.
   */
  TextView messageText;

  /**
   * Its clickable flag also acts as the page's "can send" state. The timer checks it on every tick
   * and toggles it through disableSendButton.
   */
  ImageButton sendCodeButton;
  private CodeCountDownTimer countDownTimer;

  /**
   * Cleared on every countdown start or cancel and set only by markSending. The timer shows the
   * remaining seconds only while it is true.
   */
  public boolean codeSent = false;

  /**
   * SendCodeClickListener overwrites it on every click, before validation. ConfirmSendListener
   * later sends it as the message payload.
   */
  String phoneNumber = "";

  boolean isVoice = false;


  /**
   * Creates the timer once and reuses it on later starts. The timer runs 60000 ms with a tick
   * every 1000 ms, roughly one minute of per-second updates.
   */
  final void startCountDown() {
    codeSent = false;

    if (countDownTimer == null) {
      countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
    }

    countDownTimer.start();
  }

  /**
   * Dropping the reference makes the next startCountDown build a fresh timer.
   * CountDownTimer.cancel stops onFinish from running, so this does not re-enable the send button.
   */
  void cancelCountDown() {
    codeSent = false;

    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    countDownTimer = null;
  }

  /**
   * Swaps the drawable and the clickable flag together so they never disagree. A null button,
   * before initViews, is ignored.
   */
  final void enableSendButton() {
    if (sendCodeButton != null) {
      sendCodeButton.setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(R.drawable.login_btn));
      sendCodeButton.setClickable(true);
    }
  }

  /**
   * CodeCountDownTimer calls this only while the button is still clickable. Once it is off, later
   * ticks skip the drawable reload.
   */
  final void disableSendButton() {
    if (sendCodeButton != null) {
      sendCodeButton.setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(R.drawable.login_btn_not_selected));
      sendCodeButton.setClickable(false);
    }
  }

  @Override
  public void onTimeout() {
  }

  /**
   * Maps the result code, ignoring case. "1" means the number is outside the app's province, "2"
   * the number is already bound, "3" the format is wrong and "4" the account is already bound. Any
   * other code shows a network error. Every path first stops sending, re-enables the button and
   * switches messageText to the error colour.
   */
  public void onBindResult(String resultCode) {
    codeSent = false;
    // This re-enable is needed because cancelCountDown suppresses onFinish, the timer's own way of
    // re-enabling the button.
    enableSendButton();
    cancelCountDown();

    messageText.setTextColor(-65536);
    SharedPreferences sharedpreferences = OGWorld.instance.getSharedPreferences("phone_bind", 0);

    if (resultCode.equalsIgnoreCase("1")) {
      // Stays null when the app name matches none of the three provinces, and then setText
      // receives null.
      String provinceName = null;

      if (OGWorld.appName.equals(OGWorld.provinceHubei)) {
        provinceName = "短信发送失败,该手机号码不是湖北地区用户";
      }
      else if (OGWorld.appName.equals(OGWorld.provinceAnhui)) {
        provinceName = "短信发送失败,该手机号码不是安徽地区用户";
      }
      else if (OGWorld.appName.equals(OGWorld.provinceShanxi)) {
        provinceName = "短信发送失败,该手机号码不是陕西地区用户";
      }

      messageText.setText(provinceName);
    }
    else if (resultCode.equalsIgnoreCase("3")) {
      messageText.setText("手机号格式不正确");
    }
    else if (resultCode.equalsIgnoreCase("4")) {
      messageText.setText("该账号已经绑定");

      // Stores the current account name under "isaccount" in the "phone_bind" preferences, the
      // same key onVerifySuccess writes. commit writes synchronously before message 1114217 is
      // posted.
      android.content.SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
      sharedEditor.putString("isaccount", UserInfo2.getAccountName());
      sharedEditor.commit();

      Message2 followUpMessage = new Message2(1114217);
      EventBus.getInstance().post(followUpMessage);
    }
    else {
      if (resultCode.equalsIgnoreCase("2")) {
        messageText.setText("该手机号码已经绑定过账号");
      }
      else {
        messageText.setText("网络异常，请稍后再试。");
      }
    }
  }

  /**
   * Any result other than -1 for title_layout ends the call before inflating. A repeated call that
   * finds the layout therefore neither inflates again nor pushes another 11 onto pageStack.
   */
  public void initViews() {
    if (AppUtils.findViewIndex(R.id.title_layout) != -1) {
      return;
    }

    // The layout is inflated into uiLayer, so the findViewById lookups below resolve to the newly
    // inflated widgets.
    LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.mohe_share, OGWorld.instance.uiLayer);
    // closePage checks for this id on top of pageStack before it does anything.
    HallController.pageStack.add(Integer.valueOf(11));

    TextView titleText = (TextView) OGWorld.instance.findViewById(R.id.tvTitle);
    // Every widget fetched below goes through the same optional AppUtils.scaleView step when
    // OGWorld.needsScaling is set.
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(titleText);
    }
    // All three provinces get the same background drawable. Any other app name keeps the layout's
    // default.
    if (OGWorld.appName.equals(OGWorld.provinceShanxi)) {
      titleText.setBackgroundResource(R.drawable.phonebind_provinces);
    }
    else if (OGWorld.appName.equals(OGWorld.provinceAnhui)) {
      titleText.setBackgroundResource(R.drawable.phonebind_provinces);
    }
    else if (OGWorld.appName.equals(OGWorld.provinceHubei)) {
      titleText.setBackgroundResource(R.drawable.phonebind_provinces);
    }

    TextView promoText = (TextView) OGWorld.instance.findViewById(R.id.tvDescription);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(promoText);
    }
    TextView tips = (TextView) OGWorld.instance.findViewById(R.id.tvDisplayTip);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(tips);
    }
    messageText = (TextView) OGWorld.instance.findViewById(R.id.tvErrorMsg);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(messageText);
    }

    TextView link = (TextView) OGWorld.instance.findViewById(R.id.link);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(link);
    }

    resultText = (TextView) OGWorld.instance.findViewById(R.id.tvSuccess);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(resultText);
    }

    RelativeLayout titleLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.header_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(titleLayout);
    }
    RelativeLayout linkLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.link_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(linkLayout);
    }
    RelativeLayout provinceLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.title_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(provinceLayout);
    }
    RelativeLayout hintLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.secondline_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(hintLayout);
    }
    RelativeLayout promoLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.threeline_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(promoLayout);
    }
    RelativeLayout errorLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.fourline_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(errorLayout);
    }
    RelativeLayout summaryLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.fiveline_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(summaryLayout);
    }
    RelativeLayout codeLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.sixline_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(codeLayout);
    }
    RelativeLayout successLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.evenline_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(successLayout);
    }
    RelativeLayout phoneLayout = (RelativeLayout) OGWorld.instance.findViewById(R.id.eightline_layout);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(phoneLayout);
    }

    codeInput = (EditText) OGWorld.instance.findViewById(R.id.etCode);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(codeInput);
    }
    phoneInput = (EditText) OGWorld.instance.findViewById(R.id.etPhoneNum);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(phoneInput);
    }
    // Hint and promotional text depend on the province. An unmatched app name keeps whatever the
    // layout defines.
    if (OGWorld.appName.equals(OGWorld.provinceShanxi)) {
      phoneInput.setHint("陕西移动手机号码");
    }
    else if (OGWorld.appName.equals(OGWorld.provinceAnhui)) {
      phoneInput.setHint("安徽移动手机号码");
    }
    else if (OGWorld.appName.equals(OGWorld.provinceHubei)) {
      phoneInput.setHint("湖北移动手机号码");
    }

    if (OGWorld.appName.equals(OGWorld.provinceHubei)) {
      // Hubei's text comes from a string resource through AppUtils.formatRichText. Anhui and
      // Shaanxi use inline HTML parsed by Html.fromHtml.
      promoText.setText(AppUtils.formatRichText(OGWorld.instance.getString(R.string.provinces_phone_number)));
    }
    else if (OGWorld.appName.equals(OGWorld.provinceAnhui)) {
      promoText.setText(Html.fromHtml("<font size=4 color=#FFFFFF>安徽移动玩家填写手机号码，即可报名参加安徽棋牌大赛。报名成功后，可立即获赠</font><font color=#FFFF00> 20万金币</font><font color=#FFFFFF>，价值人民币</font><font color=#FFFF00>20 </font><font color=#FFFFFF>元，并获得参加幸运宝箱和土豪排行榜活动资格，即有机会获得最高</font><font color=#FFFF00>500元</font><font color=#FFFFFF>话费大奖，快来参加吧！</font>"));
    }
    else if (OGWorld.appName.equals(OGWorld.provinceShanxi)) {
      promoText.setText(Html.fromHtml("<font size=4 color=#FFFFFF>陕西移动玩家填写手机号码，即可报名参加陕西棋牌大赛。报名成功后，可立即获赠</font><font color=#FFFF00> 20万金币</font><font color=#FFFFFF>，价值人民币</font><font color=#FFFF00>20 </font><font color=#FFFFFF>元，并获得参加幸运宝箱和土豪排行榜活动资格，即有机会获得最高</font><font color=#FFFF00>500元</font><font color=#FFFFFF>话费大奖，快来参加吧！</font>"));
    }

    ImageButton closeButton = (ImageButton) OGWorld.instance.findViewById(R.id.btnBack);
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(closeButton);
    }
    closeButton.setOnClickListener(new BackClickListener(this));

    sendCodeButton = (ImageButton) OGWorld.instance.findViewById(R.id.btnSend);
    {
      // Sending starts enabled on each fresh inflate, whatever state an earlier countdown left.
      enableSendButton();
      sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

      if (OGWorld.needsScaling) {
        AppUtils.scaleView(sendCodeButton);
      }
    }

    verifyButton = (ImageButton) OGWorld.instance.findViewById(R.id.btnVerify);
    verifyButton.setOnClickListener(new VerifyClickListener(this));
    if (OGWorld.needsScaling) {
      AppUtils.scaleView(verifyButton);
    }
  }

  public void onShow() {
  }

  public void onHide() {
  }

  /**
   * Acts only when page id 11 is on top of pageStack, and a null top entry also counts as not this
   * page. When it acts, it stops the countdown, pops the entry and posts 1114211.
   */
  public void closePage() {
    if (HallController.pageStack.get(HallController.pageStack.size() - 1) == null ||
        ((Integer) HallController.pageStack.get(HallController.pageStack.size() - 1)).intValue() != 11) {
      return;
    }

    // The timer is stopped before popping so that no later tick or onFinish writes to this page's
    // views after it closes.
    cancelCountDown();

    HallController.pageStack.remove(HallController.pageStack.size() - 1);

    Message2 followUpMessage = new Message2(1114211);
    EventBus.getInstance().post(followUpMessage);
  }

  /**
   * Lets onTick start showing the seconds left. startCountDown clears this flag, so a call made
   * before the countdown starts has no lasting effect.
   */
  public void markSending() {
    codeSent = true;
  }

  /**
   * Marks the user as phone-bound, posts 65540, saves the account name under "isaccount" and shows
   * a toast. It then posts 1114217, as onBindResult does for code "4", and closes through
   * closePage, which still requires id 11 on top.
   */
  public void onVerifySuccess() {
    resultText.setTextColor(-256);
    UserInfo2.setPhoneBound(Boolean.valueOf(true));

    Message2 followUpMessage = new Message2(65540);
    EventBus.getInstance().post(followUpMessage);

    resultText.setText("验证成功");

    SharedPreferences sharedpreferences = OGWorld.instance.getSharedPreferences("phone_bind", 0);
    android.content.SharedPreferences.Editor sharedEditor = sharedpreferences.edit();

    sharedEditor.putString("isaccount", UserInfo2.getAccountName());
    sharedEditor.commit();

    Toast.makeText(OGWorld.instance, "验证成功", 1000).show();

    Message2 boundMessage = new Message2(1114217);
    EventBus.getInstance().post(boundMessage);

    closePage();
  }

  /**
   * Only updates resultText. The countdown and the send button keep their current state.
   */
  public void onVerifyFailed() {
    resultText.setTextColor(-65536);
    resultText.setText("验证失败");
  }
}
