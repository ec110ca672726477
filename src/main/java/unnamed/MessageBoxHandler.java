/*
 * Forwards to MessageBoxManager, on the main looper, only messages whose what >> 16 is 3, for
 * example 0x30002; all other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elteria.hbydmmr.OGWorld;

/**
 * OGWorld.uiHandler: runs the message box requests (codes 0x3000x) on the main thread.
 */
public class MessageBoxHandler extends Handler {

	public MessageBoxHandler(OGWorld world) {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what >> 16 == 3) {
			MessageBoxManager.getInstance().handleMessage(msg);
		}
	}
}
