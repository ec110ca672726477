/*
 * A plain Dialog subclass that adds nothing beyond the Context constructor.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A popup over the hall; HallController closes it with dismiss().
 */
public class PopupPage extends Dialog {

	public PopupPage(Context context) {
		super(context);
	}
}
