/*
 * Handles clicks on a message box's middle button: it asks for box msgID to be closed, then sends
 * middleBtnEventID with the captured status and obj; sendEvent skips event -1.
 */
package unnamed;

import android.view.View;

class MiddleButtonListener implements View.OnClickListener
{
  final MessageBoxManager owner;
  final long msgID;
  final int middleBtnEventID;
  final int status;
  final String obj;
  
  MiddleButtonListener(MessageBoxManager mgr, long id, int eventID, int status, String obj)
  {
	  owner = mgr;
	  msgID = id;
	  middleBtnEventID = eventID;
	  this.status = status;
	  this.obj = obj;
  }
  
  public void onClick(View v) {
    owner.sendCloseMessage(msgID);
    owner.sendEvent(middleBtnEventID, status, obj);
  }
}
