package unnamed;

import android.view.View;

class DefaultClickListener implements View.OnClickListener {
    final HallView owner;

    DefaultClickListener(HallView hallView) {
        this.owner = hallView;
    }

    /**
     * Each tap toggles the owner's room list, with no canClick check.
     */
    public void onClick(View view) {
        this.owner.toggleRoomList();
    }
}
