/*
 * On tap, stores 2 under "roomtype" in the "room_type" preferences with a synchronous commit, then
 * has the hall call showClassicRooms.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class RoomType2ClickListener2
        implements View.OnClickListener {
    final HallView owner;

    RoomType2ClickListener2(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View paramView) {
        OGWorld.instance.getSharedPreferences("room_type", 0).edit().putInt("roomtype", 2).commit();
        this.owner.showClassicRooms();
    }
}
