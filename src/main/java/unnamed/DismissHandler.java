/*
 * Handles messages on the thread that created it: what 1, sent by AutoHideTask, slides the
 * dialog's toolbar down, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler
{
  final WebDialog owner;
  
  DismissHandler(WebDialog webDialog)
  {
	  owner = webDialog; 
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 1:
        owner.slideDown();
        return;
    }
  }
}
