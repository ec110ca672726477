/*
 * Click handler that closes the menu with action code 8, the recharge case, then logs the
 * UMENG_RECHARGE_CENTER analytics event through MobclickAgent.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class RechargeClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    RechargeClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(8);
        MobclickAgent.onEvent(OGWorld.instance, "UMENG_RECHARGE_CENTER");
    }
}
