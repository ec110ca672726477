/*
 * Handles the negative button of the verification dialog. It only cancels the dialog, so the
 * entered code is never posted.
 */
package unnamed;

import android.content.DialogInterface;

class CancelVerifyListener implements DialogInterface.OnClickListener {
  final VerifyClickListener verifyListener;

  CancelVerifyListener(VerifyClickListener verifyListener) {
    this.verifyListener = verifyListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
