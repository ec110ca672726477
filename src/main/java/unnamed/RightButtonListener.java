/*
 * Handles clicks on a message box's right button, which is the cancel button in showConfirm: it
 * asks for box msgID to be closed, then sends rightBtnEventID with the captured status and obj.
 */
package unnamed;

import android.view.View;

class RightButtonListener implements View.OnClickListener
{
  final MessageBoxManager owner;
  final long msgID;
  final int rightBtnEventID;
  final int status;
  final String obj;
  
  RightButtonListener(MessageBoxManager mgr, long id, int eventID, int status, String obj)
  {
    owner = mgr;
    msgID = id;
    rightBtnEventID = eventID;
    this.status = status;
    this.obj = obj;
  }

  public void onClick(View v)
  {
    owner.sendCloseMessage(msgID);
    owner.sendEvent(rightBtnEventID, status, obj);
  }
}
