/*
 * Handles the negative button of the send-code confirmation dialog. It only cancels the dialog, so
 * no code request is posted and no countdown starts.
 */
package unnamed;

import android.content.DialogInterface;

class CancelSendListener implements DialogInterface.OnClickListener {
  final SendCodeClickListener sendListener;

  CancelSendListener(SendCodeClickListener sendListener) {
    this.sendListener = sendListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
