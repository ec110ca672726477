/*
 * Reacts to any change of the chat-face check box by sending message 7 with arg1 2 to OGWorld's
 * event handler. This is the same message the mode-two tile and the record box send.
 */
package unnamed;

import android.os.Message;
import android.widget.CompoundButton;

import com.elteria.hbydmmr.OGWorld;

class SecondBoxCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final CostPanel owner;
	SecondBoxCheckListener(CostPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean tag) {
		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = 2;
		OGWorld.instance.eventHandler.sendMessage(msg);
	}
}
