/*
 * Lets a tap on the countdown dialog end it early by running the panel's flip-out.
 */
package unnamed;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
	final PageFlipperPanel panel;

	FlipClickListener(PageFlipperPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.flipToNext();
	}
}
