/*
 * When AppUtils.isClickAllowed passes, enters the room in slot 1 of game type 3's list using its
 * ScheduleEntry type, then logs a room-choice analytics event.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class FirstReserveRoomClickListener implements View.OnClickListener {
    final HallView owner;

    FirstReserveRoomClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View view) {
        if (AppUtils.isClickAllowed()) {
            // The list needs at least one entry for get(0); when the list is empty, the tap shows
            // a "room not yet open" toast and nothing is entered or logged.
            if (this.owner.gameType3Rooms.size() < 1) {
                Toast.makeText(OGWorld.instance, "该房间尚未开放", 500).show();
                return;
            }
            HallView owner2 = this.owner;
            owner2.enterRoom(3, ((ScheduleEntry) owner2.gameType3Rooms.get(0)).type);
            MobclickAgent.onEvent(OGWorld.instance, "UMENG_ROOM_CHOOSE");
        }
    }
}
