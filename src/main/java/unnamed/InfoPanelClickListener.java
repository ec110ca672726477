/*
 * Sends message 5 to OGWorld's event handler whenever the info card root is clicked; neither the
 * clicked view nor the owner is read.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class InfoPanelClickListener implements View.OnClickListener
{
	final InfoPanel owner;
	InfoPanelClickListener(InfoPanel owner)
	{
		this.owner=owner;
	}

	@Override
	public void onClick(View view) {
		Message msg = new Message();
		msg.what=5;
		OGWorld.instance.eventHandler.sendMessage(msg);
	}
}
