/*
 * Click handler that closes the menu with action code 1, the rank case, then logs the UMENG_RANK
 * analytics event through MobclickAgent.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class RankClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    RankClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(1);
        MobclickAgent.onEvent(OGWorld.instance, "UMENG_RANK");
    }
}
