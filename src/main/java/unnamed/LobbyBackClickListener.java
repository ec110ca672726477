/*
 * Keeps a reference to one HallView, set once in the constructor, and acts only through that view.
 */
package unnamed;

import android.view.View;

class LobbyBackClickListener implements View.OnClickListener {
    final HallView owner;

    LobbyBackClickListener(HallView hallView) {
        this.owner = hallView;
    }

    /**
     * Each tap toggles the owner's room list, with no canClick check.
     */
    public void onClick(View view) {
        this.owner.toggleRoomList();
    }
}
