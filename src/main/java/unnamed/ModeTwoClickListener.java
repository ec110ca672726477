/*
 * Sends message 7 with arg1 2 to OGWorld's event handler when the mode-two tile is clicked, the
 * same message both check boxes send.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class ModeTwoClickListener implements View.OnClickListener
{
	final CostPanel owner;
	ModeTwoClickListener(CostPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = 2;
		OGWorld.instance.eventHandler.sendMessage(msg);
	}
}
