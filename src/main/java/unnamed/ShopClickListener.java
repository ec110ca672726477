/*
 * Click handler that closes the menu with action code 2, the shop case, then logs the UMENG_SHOP
 * analytics event through MobclickAgent.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class ShopClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    ShopClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(2);
        MobclickAgent.onEvent(OGWorld.instance, "UMENG_SHOP");
    }
}
