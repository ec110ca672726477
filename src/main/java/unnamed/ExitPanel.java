package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * The table's menu (exitpanel in uiLayer): trust, props and leaving. A tap outside closes it.
 */
public class ExitPanel implements View.OnClickListener {
	private static ExitPanel instance;

	public static ExitPanel getInstance() {
		if (instance == null) {
			instance = new ExitPanel();
		}
		return instance;
	}

	public void show() {
		if (AppUtils.findViewIndex(R.id.exitpanel) == -1) {
			View root = LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.exitpanel_layout, OGWorld.instance.uiLayer, false);
			OGWorld.instance.uiLayer.addView(root);
			for (int id : new int[] {R.id.exitpanel, R.id.exitpanel_trust, R.id.exitpanel_prop, R.id.exitpanel_exit}) {
				root.findViewById(id).setOnClickListener(this);
			}
		}
	}

	public void close() {
		AppUtils.removeViewById(R.id.exitpanel);
	}

	@Override
	public void onClick(View view) {
		close();
		if (view.getId() == R.id.exitpanel_trust) {
			EventBus.getInstance().post(16711698);
		} else if (view.getId() == R.id.exitpanel_prop) {
			PanelManager.getInstance().requestCostPanel();
		} else if (view.getId() == R.id.exitpanel_exit) {
			EventBus.getInstance().post(16711697);
		}
	}
}
