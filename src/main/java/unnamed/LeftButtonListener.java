/*
 * Handles clicks on a message box's left button, which is the confirm button in showConfirm: it
 * closes box msgID, then sends leftBtnEventID with the captured status and obj.
 */
package unnamed;

import android.view.View;

class LeftButtonListener implements View.OnClickListener
{
  final MessageBoxManager owner;
  final long msgID;
  final int leftBtnEventID;
  final int status;
  final String obj;
  
  LeftButtonListener(MessageBoxManager mgr, long id, int eventID, int status, String obj)
  {
    owner = mgr;
    msgID = id;
    leftBtnEventID = eventID;
    this.status = status;
    this.obj = obj;
  }

  public void onClick(View v)
  {
    owner.sendCloseMessage(msgID);
    owner.sendEvent(leftBtnEventID, status, obj);
  }
}
