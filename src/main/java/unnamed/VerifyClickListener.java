/*
 * Handles the verify button. An empty code field or no network writes an error to resultText and
 * stops. Otherwise a dialog shows the code and asks for confirmation, with ConfirmVerifyListener
 * posting the code and CancelVerifyListener dismissing the dialog.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class VerifyClickListener implements View.OnClickListener {
  final PhoneBindPage page;

  VerifyClickListener(PhoneBindPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    String code = page.codeInput.getText().toString();

    // The empty check runs before the network check, so when both fail the empty-code message is
    // the one shown.
    if (code.equalsIgnoreCase("")) {
      page.resultText.setTextColor(-65536);
      page.resultText.setText("验证码不能为空");
      return;
    }

    if (!AppUtils.isNetworkConnected()) {
      page.resultText.setTextColor(-65536);
      page.resultText.setText("网络信号不佳，请稍后再试。");
      return;
    }

    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OGWorld.instance);
    builder.setTitle("");
    builder.setMessage("验证码为" + code + "，\n是否发送？");
    builder.setPositiveButton("确定", new ConfirmVerifyListener(this));
    builder.setNegativeButton("取消", new CancelVerifyListener(this));
    builder.show();
  }
}
