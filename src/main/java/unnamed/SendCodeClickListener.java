/*
 * Handles the send-code button. It copies the phone field into page.phoneNumber and checks, in
 * order, network, empty, too long and too short, writing the first failure to messageText. If
 * every check passes, it opens a confirmation dialog whose buttons are ConfirmSendListener and
 * CancelSendListener.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class SendCodeClickListener implements View.OnClickListener {
  final PhoneBindPage page;

  SendCodeClickListener(PhoneBindPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    // The number is stored before validation, so phoneNumber holds the latest text even when a
    // check fails.
    page.phoneNumber = page.phoneInput.getText().toString();
    if (!AppUtils.isNetworkConnected()) {
      page.messageText.setTextColor(-65536);
      page.messageText.setText("网络信号不佳，请稍后再试。");
    }
    else if (page.phoneNumber.equalsIgnoreCase("")) {
      page.messageText.setTextColor(-65536);
      page.messageText.setText("手机号码不能为空");
    }
    else if (page.phoneNumber.length() > 11) {
      page.messageText.setTextColor(-65536);
      page.messageText.setText("手机号码不能大于11位");
    }
    else if (page.phoneNumber.length() < 11) {
      page.messageText.setTextColor(-65536);
      page.messageText.setText("手机号码不能小于11位");
    }
    else {
      android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OGWorld.instance);
      builder.setTitle("");
      builder.setMessage("将发送验证码短信到该号码\n +86 " + page.phoneNumber);
      builder.setPositiveButton("确定", new ConfirmSendListener(this));
      builder.setNegativeButton("取消", new CancelSendListener(this));
      builder.show();
    }
  }
}
