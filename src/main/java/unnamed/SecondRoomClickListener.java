/*
 * When AppUtils.isClickAllowed passes, enters the room in slot 2 of game type 2's list using its
 * ScheduleEntry type, then logs a room-choice analytics event.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.analytics.MobclickAgent;

class SecondRoomClickListener implements View.OnClickListener {
    final HallView owner;

    SecondRoomClickListener(HallView hallView) {
        this.owner = hallView;
    }

    public void onClick(View view) {
        if (AppUtils.isClickAllowed()) {
            // Index 1 needs two entries: with a single entry, get(1) would throw, so the "room not
            // yet open" toast shows instead.
            if (this.owner.gameType2Rooms.size() < 2) {
                Toast.makeText(OGWorld.instance, "该房间尚未开放", 500).show();
                return;
            }
            HallView owner2 = this.owner;
            owner2.enterRoom(2, ((ScheduleEntry) owner2.gameType2Rooms.get(1)).type);
            MobclickAgent.onEvent(OGWorld.instance, "UMENG_ROOM_CHOOSE");
        }
    }
}
