/*
 * A click handler held by a HallView. When AppUtils.isClickAllowed permits the click, it starts a
 * quick charge and reports the UMENG_RECHARGE event to the Umeng analytics agent.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class QuickChargeClickListener
        implements View.OnClickListener {
    final HallView owner;

    QuickChargeClickListener(HallView hallView) {
        this.owner = hallView;
    }

    /**
     * When canClick allows it, starts a quick charge with arguments 1000, 0 and 1, then logs the
     * recharge event.
     */
    public void onClick(View paramView) {
        if (AppUtils.isClickAllowed()) {
            QuickChargeModule.getInstance();
            QuickChargeModule.startQuickCharge(1000L, 0L, 1);
            MobclickAgent.onEvent(OGWorld.instance, "UMENG_RECHARGE");
        }
    }
}
