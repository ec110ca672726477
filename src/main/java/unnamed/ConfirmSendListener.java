/*
 * Handles the positive button of the send-code dialog. It posts message 1114218 with the phone
 * number stored on the page, then starts the countdown.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {
  final SendCodeClickListener sendListener;

  ConfirmSendListener(SendCodeClickListener sendListener) {
    this.sendListener = sendListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Message2 message = new Message2(1114218);
    message.setPayload(sendListener.page.phoneNumber);
    EventBus.getInstance().post(message);

    // startCountDown clears codeSent, so the seconds only appear after markSending is called
    // later.
    sendListener.page.startCountDown();
  }
}
