/*
 * Sends message 8 to OGWorld's event handler when the cost panel's info button is clicked. This is
 * the same code purchase sends after an affordable buy.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class PurchaseClickListener implements View.OnClickListener
{
	final CostPanel owner;
	PurchaseClickListener(CostPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Message msg = new Message();
		msg.what = 8;
		OGWorld.instance.eventHandler.sendMessage(msg);
	}
}
