/*
 * Click listener that posts a new Message2 built with 1114210 to the shared EventBus on every tap.
 * The tapped view is ignored.
 */
package unnamed;

import android.view.View;

class PhoneBindClickListener
        implements View.OnClickListener {
    final HallView owner;

    PhoneBindClickListener(HallView hallView) {
        this.owner = hallView;
    }

    /**
     * Posts message 1114210 on every tap, without the canClick check other buttons use.
     */
    public void onClick(View paramView) {
        Message2 localMessage = new Message2(1114210);
        EventBus.getInstance().post(localMessage);
    }
}
