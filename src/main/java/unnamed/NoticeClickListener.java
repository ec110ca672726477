/*
 * When clicks are allowed, posts message 1114151 on the EventBus and logs a notice analytics
 * event. Its payload is the notice URL built from the channel and version ids with noticeType 0.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class NoticeClickListener implements View.OnClickListener {
    final HallView owner;

    NoticeClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View view) {
        if (AppUtils.isClickAllowed()) {
            // Reads the last entry of HallController.pageStack, so the stack must not be empty;
            // when that entry is 2, the tap does nothing.
            if ((HallController.pageStack.get(HallController.pageStack.size() - 1) != null) && (((Integer) HallController.pageStack.get(HallController.pageStack.size() - 1)).intValue() != 2)) {
                Message2 message = new Message2(1114151);
                message.setPayload(ApiUrls.noticeUrl + AppUtils.getChannelId() + "&verId=" + AppUtils.getVersionId() + "&noticeType=0");
                EventBus.getInstance().post(message);
                MobclickAgent.onEvent(OGWorld.instance, "UMENG_NOTICE");
            }
        }
    }
}
