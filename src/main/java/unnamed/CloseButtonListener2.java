/*
 * Handles clicks on a message box's header close button by asking MessageBoxManager to close box
 * msgID, then to send closeBtnEventID with the captured status and obj. Both go through the same
 * handler queue, so the close is queued ahead of the event.
 */
package unnamed;

import android.view.View;

class CloseButtonListener2 implements View.OnClickListener
{
  final MessageBoxManager owner;
  final long msgID;
  final int closeBtnEventID;
  final int status;
  final String obj;
  
  CloseButtonListener2(MessageBoxManager mgr, long id, int eventID, int status, String obj)
  {
	owner = mgr;
    msgID = id;
    closeBtnEventID = eventID;
    this.status = status;
    this.obj = obj;
  }
  
  public void onClick(View v)
  {
    owner.sendCloseMessage(msgID);
    owner.sendEvent(closeBtnEventID, status, obj);
  }
}
