/*
 * A lazily created singleton whose close removes the takecardpanel view by id through AppUtils;
 * nothing in this class shows that panel.
 */
package unnamed;

import com.elteria.hbydmmr.R;

/**
 * The in-game popup (takecardpanel in uiLayer).
 */
public class PopupManager {
	private static PopupManager instance;

	public static PopupManager getInstance() {
		if (instance == null) {
			instance = new PopupManager();
		}
		return instance;
	}

	public void close() {
		AppUtils.removeViewById(R.id.takecardpanel);
	}
}
