/*
 * Runs the game panels' requests on the main thread. The handler is bound to the main looper, so
 * messages sent from any thread reach handleMessage there, where views may change. Each what code
 * becomes one call on the table's info panel, the view tree or PanelManager's cost panel, and
 * other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * OGWorld.eventHandler: the in-game panels' requests (4 info background, 5 close info, 6 show cost
 * panel, 7 select cost mode arg1, 8 hide cost panel).
 */
public class EventHandler extends Handler {

	/**
	 * The world argument is not stored; only the main looper is used.
	 */
	public EventHandler(OGWorld world) {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			InfoPanel info = GameController.getInstance().getTable().getInfoPanel();
			if (info != null) {
				info.applyBackground();
			}
			break;
		case 5:
			AppUtils.removeViewById(R.id.infopanel_root);
			break;
		case 6:
			PanelManager.getInstance().getCostPanel().show();
			break;
		case 7:
			PanelManager.getInstance().getCostPanel().selectMode(msg.arg1);
			break;
		case 8:
			PanelManager.getInstance().hideCostPanel();
			break;
		}
	}
}
