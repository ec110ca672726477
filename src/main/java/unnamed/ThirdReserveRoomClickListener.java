/*
 * When AppUtils.isClickAllowed passes, enters the room in slot 3 of game type 3's list using its
 * ScheduleEntry type, then logs a room-choice analytics event.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class ThirdReserveRoomClickListener implements View.OnClickListener {
    final HallView owner;

    ThirdReserveRoomClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View view) {
        if (AppUtils.isClickAllowed()) {
            // Index 2 needs three entries: with two or fewer, the tap only shows the "room not yet
            // open" toast and nothing is logged.
            if (this.owner.gameType3Rooms.size() < 3) {
                Toast.makeText(OGWorld.instance, "该房间尚未开放", 500).show();
                return;
            }
            HallView owner2 = this.owner;
            owner2.enterRoom(3, ((ScheduleEntry) owner2.gameType3Rooms.get(2)).type);
            MobclickAgent.onEvent(OGWorld.instance, "UMENG_ROOM_CHOOSE");
        }
    }
}
