/*
 * Turns a click into event 1114130 on the EventBus, depending on the top entry of
 * HallController.pageStack.
 */
package unnamed;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
    final HallView owner;

    MenuButtonClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View paramView) {
        // Posts nothing while the top of pageStack is 3. Requires a non-empty pageStack with a
        // non-null top.
        if (((Integer) HallController.pageStack.get(HallController.pageStack.size() - 1)).intValue() != 3) {
            // A fresh Message2 is made for each click, with no payload or bundle.
            Message2 localMessage = new Message2(1114130);
            EventBus.getInstance().post(localMessage);
        }
    }
}
