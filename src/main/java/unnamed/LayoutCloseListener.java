/*
 * Handles clicks on the layout around a message box's close button: it logs, asks for box msgID to
 * be closed, then sends closeBtnEventID with the captured status and obj, exactly like
 * CloseButtonListener2.
 */
package unnamed;

import android.view.View;

class LayoutCloseListener implements View.OnClickListener
{
  final MessageBoxManager owner;
  final long msgID;
  final int closeBtnEventID;
  final int status;
  final String obj;
  
  LayoutCloseListener(MessageBoxManager mgr, long id, int eventID, int status, String obj)
  {
	owner = mgr;
    msgID = id;
    closeBtnEventID = eventID;
    this.status = status;
    this.obj = obj;
  }
  
  public void onClick(View v)
  {
	Logger.debug("msgbox_top_layout_close onclick");
    owner.sendCloseMessage(msgID);
    owner.sendEvent(closeBtnEventID, status, obj);
  }
}
