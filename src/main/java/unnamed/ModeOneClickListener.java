/*
 * Sends message 7 with arg1 1 to OGWorld's event handler when the mode-one tile is clicked; the
 * owner panel is held but not read.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class ModeOneClickListener implements View.OnClickListener
{
	final CostPanel owner;
	ModeOneClickListener(CostPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = 1;
		OGWorld.instance.eventHandler.sendMessage(msg);
	}
}
