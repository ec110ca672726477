package unnamed;

import android.content.Intent;
import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class WirelessSettingsClickListener implements View.OnClickListener {
    final MenuPanel2 owner;

    WirelessSettingsClickListener(MenuPanel2 menuPanel) {
        this.owner = menuPanel;
    }

    /**
     * Opens the system wireless settings screen, then posts message 1114143 to the message center.
     */
    public void onClick(View view) {
        OGWorld.instance.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        Message2 message = new Message2(1114143);
        EventBus.getInstance().post(message);
    }
}
