/*
 * A lazily created singleton. Each call to show opens a new alert on OGWorld.instance with the
 * given text and icon, and its button has a null listener, so pressing it just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import com.elteria.hbydmmr.OGWorld;

/**
 * Tells the result of a buy, with the bought head image.
 */
public class ResultDialog {
	private static ResultDialog instance;

	public static ResultDialog getInstance() {
		if (instance == null) {
			instance = new ResultDialog();
		}
		return instance;
	}

	public void show(String text, Drawable img) {
		new AlertDialog.Builder(OGWorld.instance).setTitle("提示").setIcon(img).setMessage(text)
				.setPositiveButton("确定", null).show();
	}
}
