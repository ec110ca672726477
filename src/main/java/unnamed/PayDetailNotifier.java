/*
 * Lazily created singleton that shows text in an AlertDialog with one OK button and listens for
 * its dismissal. Any dismissal, whether by the button, the back key or otherwise, clears
 * RechargePage.payDetailShown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elteria.hbydmmr.OGWorld;

/**
 * Shows the pay records in a scrolling dialog; closing it lets the recharge page refresh again.
 */
public class PayDetailNotifier implements DialogInterface.OnDismissListener {
	private static PayDetailNotifier instance;

	public static PayDetailNotifier getInstance() {
		if (instance == null) {
			instance = new PayDetailNotifier();
		}
		return instance;
	}

	public void show(String text) {
		new AlertDialog.Builder(OGWorld.instance).setMessage(text).setPositiveButton("确定", null)
				.setOnDismissListener(this).show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RechargePage.payDetailShown = false;
	}
}
