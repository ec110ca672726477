/*
 * Click handler that closes the menu with action code 7, the task case, then logs the UMENG_TASK
 * analytics event through MobclickAgent.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class TaskClickListener implements View.OnClickListener {
    final MenuPanel panel;
    
    TaskClickListener(final MenuPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onClick(final View v) {
        this.panel.closeWithAction(7);
        MobclickAgent.onEvent(OGWorld.instance, "UMENG_TASK");
    }
}
