package unnamed;

import android.view.View;

class WirelessSettingsClickListener implements View.OnClickListener {
    final NetworkSettingsPanel owner;

    WirelessSettingsClickListener(NetworkSettingsPanel menuPanel) {
        this.owner = menuPanel;
    }

    /**
     * Posts message 1114143, which opens the system wireless settings screen.
     */
    public void onClick(View view) {
        Message2 message = new Message2(1114143);
        EventBus.getInstance().post(message);
    }
}
