/*
 * Wraps event 1114221 in a new Message2 on every click and posts it to EventBus; the panel passed
 * in is stored in roomPanel but not read here.
 */
package unnamed;

import android.view.View;

/**
 * Every click posts message 1114221; no other state changes.
 */
class VipClickListener implements View.OnClickListener {

	final HallView roomPanel;
	
	VipClickListener(HallView panel){
		roomPanel = panel;
	}
	
	@Override
	public void onClick(View v) {
		Message2 msg = new Message2(1114221);
		EventBus.getInstance().post(msg);
	}
	
}
