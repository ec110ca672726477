/*
 * On tap, posts message 1114126 on the EventBus with a bundle whose "gametype" entry holds
 * GameConfig.networkType, then logs a quick-start analytics event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class QuickStartClickListener implements View.OnClickListener {
    final HallView owner;

    QuickStartClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View view) {
        Message2 message = new Message2(1114126);
        Bundle bundle = new Bundle();
        bundle.putInt("gametype", GameConfig.networkType);
        message.setBundle(bundle);
        EventBus.getInstance().post(message);
        MobclickAgent.onEvent(OGWorld.instance, "UMENG_QUICK_START");
    }
}
