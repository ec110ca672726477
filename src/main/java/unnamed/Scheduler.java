/*
 * Shows and hides the loading overlay, always on the UI thread. show first dismisses any earlier
 * overlay, builds a centred spinner with its text, adds it to the overlay layer and arms a timeout
 * on a main-looper handler. dismiss cancels that timeout and removes the view, so closing the
 * overlay by hand stops the timeout event from being posted.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;

/**
 * The full-screen loading ("OGLoading") on the overlay layer. If it is still up when its time runs
 * out, it closes and posts its timeout event.
 */
public class Scheduler {
	private static Scheduler instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Non-null exactly while an overlay is up; isShowing reads it.
	 */
	private LinearLayout view;
	private Runnable timeout;

	public static synchronized Scheduler getInstance() {
		if (instance == null) {
			instance = new Scheduler();
		}
		return instance;
	}

	public boolean isShowing() {
		return view != null;
	}

	/** modal: the loading takes every touch until it closes. */
	public void show(final String text, final int timeoutMs, final int timeoutEvent, final boolean modal) {
		OGWorld.instance.runOnUiThread(new Runnable() {
			public void run() {
				// This runs on the UI thread, so runOnUiThread inside dismiss runs at once and
				// clears the old view and timeout before the new ones are assigned.
				dismiss();
				view = new LinearLayout(OGWorld.instance);
				view.setGravity(Gravity.CENTER);
				view.setBackgroundColor(0x80000000);
				// When modal, the clickable layer takes the taps, so the views beneath it receive
				// none.
				view.setClickable(modal);
				view.addView(new ProgressBar(OGWorld.instance));
				TextView label = new TextView(OGWorld.instance);
				label.setText(text);
				label.setTextColor(Color.WHITE);
				view.addView(label);
				OGWorld.instance.overlayLayer.addView(view, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				timeout = new Runnable() {
					public void run() {
						dismiss();
						// The overlay is removed before the event is posted, so handlers of
						// timeoutEvent see the loading already gone.
						EventBus.getInstance().post(timeoutEvent);
					}
				};
				handler.postDelayed(timeout, timeoutMs);
			}
		});
	}

	public void dismiss() {
		OGWorld.instance.runOnUiThread(new Runnable() {
			public void run() {
				if (timeout != null) {
					handler.removeCallbacks(timeout);
					timeout = null;
				}
				if (view != null) {
					OGWorld.instance.overlayLayer.removeView(view);
					view = null;
				}
			}
		});
	}
}
