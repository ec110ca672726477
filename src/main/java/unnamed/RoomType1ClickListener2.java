/*
 * On tap, stores 1 under "roomtype" in the "room_type" preferences with a synchronous commit, then
 * has the hall call showHappyRooms.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class RoomType1ClickListener2
        implements View.OnClickListener {
    final HallView owner;

    RoomType1ClickListener2(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View paramView) {
        OGWorld.instance.getSharedPreferences("room_type", 0).edit().putInt("roomtype", 1).commit();
        this.owner.showHappyRooms();
    }
}
