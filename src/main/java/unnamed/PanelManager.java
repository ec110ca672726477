/*
 * Lazily creates one shared PanelManager and one CostPanel. requestCostPanel only sends message 6
 * to OGWorld's event handler. hideCostPanel removes the panel view and drops the CostPanel, so the
 * next getCostPanel builds a fresh one whose mode starts at 0.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.os.Message;

import com.elteria.hbydmmr.OGWorld;

public class PanelManager
{
	private static PanelManager instance;
	public static PanelManager getInstance()
	{
		if(instance==null) instance = new PanelManager();
		return instance;
	}
	
	private CostPanel costPanel;
	public CostPanel getCostPanel()
	{
		if(costPanel==null)
		{
			costPanel = new CostPanel();
		}
		return costPanel;
	}
	public void requestCostPanel()
	{
		Message msg = new Message();
		msg.what = 6;
		OGWorld.instance.eventHandler.sendMessage(msg);
	}
	public void hideCostPanel()
	{
		AppUtils.removeViewById(R.id.costpanel_root);
		if(costPanel!=null)
		{
			costPanel = null;
		}
	}
}
