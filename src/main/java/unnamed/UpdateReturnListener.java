/*
 * Receives the Umeng update-check result and, unless HallController.isRoomEntering is set, turns
 * it into a value of HallController.isUpdateRequired, a toast or message, and a follow-up action.
 * value is the string the owner passed in, and it only affects the flag when an update is
 * available.
 */
package unnamed;

import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnListener implements UmengUpdateListener {
  final HallController owner;

  final String value;

  UpdateReturnListener(HallController owner, String value) {
    this.owner = owner;
    this.value = value;
  }

  // 0: update available, 1: no update, 2: wifi not enabled, 3: service timeout
  @Override
  public void onUpdateReturned(int returnCode, UpdateResponse response) {
    // Each handled case does nothing while a room is being entered, leaving the flag untouched. A
    // return code outside 0 to 3 matches no case and also does nothing.
    switch (returnCode) {
      case 0:
        if (HallController.isRoomEntering == true) {
          break;
        }

        // "false" and the empty string clear isUpdateRequired and "true" sets it. Any other value
        // leaves the flag as it was.
        if (value.compareTo("false") == 0) {
          HallController.isUpdateRequired = false;
        }
        else if (value.compareTo("true") == 0) {
          HallController.isUpdateRequired = true;
        }
        else if (value.compareTo("") == 0) {
          HallController.isUpdateRequired = false;
        }

        Toast.makeText(OGWorld.instance.appContext, "有更新", Toast.LENGTH_SHORT).show();

        // Umeng's own update dialog opens with the response before the 3000 ms wait dialog is
        // shown.
        UmengUpdateAgent.showUpdateDialog(OGWorld.instance.appContext, response);

        // Opens a wait dialog. DelayedUpdateCallback dismisses it when its time runs out.
        AppUtils.showLoading(OGWorld.instance, false, "更新中", 3000L, new DelayedUpdateCallback(this));

        break;

      case 1:
        if (HallController.isRoomEntering == true) {
          break;
        }
        // "No update" and "service timeout" both clear the flag and post 1114201. "Wifi not
        // enabled" clears the flag but posts nothing.
        HallController.isUpdateRequired = false;
        {
          Message2 message = new Message2(1114201);
          EventBus.getInstance().post(message);
        }

        break;

      case 2:
        if (HallController.isRoomEntering == true) {
          break;
        }
        HallController.isUpdateRequired = false;

        Toast.makeText(OGWorld.instance.appContext, "未打开wifi", Toast.LENGTH_SHORT).show();

        break;

      case 3:
        if (HallController.isRoomEntering == true) {
          break;
        }

        Toast.makeText(OGWorld.instance.appContext, "连接友盟服务超时", Toast.LENGTH_SHORT).show();
        HallController.isUpdateRequired = false;
        {
          Message2 message = new Message2(1114201);
          EventBus.getInstance().post(message);
        }

        break;
    }
  }
}
