/*
 * On tap, builds the activity page URL from the user's id and session token plus the channel,
 * package and version ids. It sets that URL on the shared WebModule config, starts the module and
 * records an activity analytics event.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class ActivityClickListener
        implements View.OnClickListener {
    final HallView owner;

    ActivityClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View paramView) {
        String str = ApiUrls.activityUrl + UserInfo2.getUserId() + "&token=" + UserInfo2.getSessionToken() + "&cid=" + AppUtils.getChannelId() + "&package=" + AppUtils.getPackageName() + "&vid=" + AppUtils.getVersionId();
        Logger.log("zhangsanhuodong" + ApiUrls.activityUrl);
        WebModule.getInstance().getConfig().setUrl(str);
        WebModule.getInstance().start();
        MobclickAgent.onEvent(OGWorld.instance, "UMENG_ACTIVITY");
    }
}
