/*
 * Handles the positive button of the verification dialog. It bundles the code field's current text
 * and a timeout flag, then posts message 1114219.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

class ConfirmVerifyListener implements DialogInterface.OnClickListener {
  final VerifyClickListener verifyListener;

  ConfirmVerifyListener(VerifyClickListener verifyListener) {
    this.verifyListener = verifyListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Message2 message = new Message2(1114219);
    Bundle bundle = new Bundle();

    // The code is read again from the field at confirm time, not taken from the dialog text.
    bundle.putString("verify", verifyListener.page.codeInput.getText().toString());
    // The page's isVoice flag maps to timeout 0 when true and 1 when false.
    bundle.putInt("timeout", verifyListener.page.isVoice ? 0 : 1);

    message.setBundle(bundle);
    EventBus.getInstance().post(message);
  }
}
