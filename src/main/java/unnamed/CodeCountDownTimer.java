/*
 * Runs the resend wait of PhoneBindPage. Each tick keeps the send button disabled and, once the
 * page's codeSent flag is set, shows the seconds left. On finish it re-enables the button and asks
 * the user to get a new code.
 */
package unnamed;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
  final PhoneBindPage page;

  public CodeCountDownTimer(PhoneBindPage page, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.page = page;
  }

  @Override
  public void onFinish() {
    // codeSent is left as it is here. Only startCountDown, cancelCountDown and onBindResult clear
    // it.
    page.enableSendButton();

    page.messageText.setTextColor(-65536);
    page.messageText.setText("请重新获取验证码");
  }

  @Override
  public void onTick(long l) {
    if ((this.page.sendCodeButton != null) && (this.page.sendCodeButton.isClickable())) {
      this.page.disableSendButton();
    }

    if (this.page.codeSent) {
      this.page.messageText.setTextColor(-1);

      // Integer division drops the fraction, so 59999 ms left shows as 59 seconds.
      long secondsLeft = l / 1000L;
      this.page.messageText.setText("验证码下发中，剩余" + String.valueOf(secondsLeft) + "秒");
    }
  }
}
