/*
 * On tap, shows the current user's profile when the network is connected. Otherwise it queues a
 * default message box saying the network has failed, with a single confirm button.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class NetworkCheckClickListener
        implements View.OnClickListener {
    final HallView owner;

    NetworkCheckClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View paramView) {
        if (AppUtils.isNetworkConnected()) {
            ProfileManager.getInstance().showProfile(UserInfo2.getUserId(), false);
        } else {
            MessageBoxManager.getInstance().enqueueMessageBoxDefault("提示", "亲，您的网络出错了", 0, 0, "none", -1, "确定", 65539, "none", -1, false, -1);
        }
    }
}
