/*
 * Draws the countdown dialog and drives it with one ViewFlipper and two animations that share this
 * listener. buildView inflates the layout, fills the stats line and starts the flip-in. When an
 * animation ends, its identity decides the id that is posted: 2228228 for the flip-in and 2228230
 * for the flip-out, and CountdownState reacts to both. The flipper and animations are loaded once
 * per panel and reused by later flips.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elteria.hbydmmr.OGWorld;

public class PageFlipperPanel extends BaseView implements Animation.AnimationListener {

	private Animation inAnimation;

	private Animation outAnimation;

	private ViewFlipper flipper;

	private void showStats() {
		TextView textView = (TextView) OGWorld.instance.findViewById(R.id.txt_dialog_discon_3);
		// The template gets three values in order: the bid_mode string, then GameState's bidMode
		// and stakeLevel as text.
		String playMode = AppUtils.formatTemplate(new String[] { OGWorld.instance.getString(R.string.bid_mode), String.valueOf(GameState
				.getInstance().bidMode), String.valueOf(GameState.getInstance().stakeLevel) });
		CharSequence msg = AppUtils.formatRichText(playMode);
		textView.setText(msg);
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(textView);
		}
	}

	private void initFlipper() {
		// Views and animations are looked up only while flipper is null; later calls on this panel
		// go straight to flipIn.
		if (flipper == null) {
			flipper = (ViewFlipper) OGWorld.instance
					.findViewById(R.id.filpper_dialog_count_down);
			inAnimation = AnimationUtils.loadAnimation(OGWorld.instance, R.anim.flip_in);
			outAnimation = AnimationUtils.loadAnimation(OGWorld.instance, R.anim.flip_out);
		}
		flipIn();
	}

	private void flipIn() {
		if (inAnimation != null) {
			inAnimation.setAnimationListener(this);
			flipper.setInAnimation(inAnimation);
			flipper.showNext();
		}
	}

	public void requestOpen() {
		Message2 message = new Message2(2228225);
		EventBus manager = EventBus.getInstance();
		manager.post(message);
	}

	protected void buildView() {
		LayoutInflater inflater = LayoutInflater
				.from(OGWorld.instance.appContext);
		inflater
				.inflate(R.layout.dialog_count_down, OGWorld.instance.uiLayer);
		RelativeLayout clickLayout = (RelativeLayout) OGWorld.instance
				.findViewById(R.id.rlay_dialog_count_down);
		FlipClickListener listener = new FlipClickListener(this);
		clickLayout.setOnClickListener(listener);
		showStats();
		if (OGWorld.needsScaling) {
			AppUtils.scaleView(clickLayout);
		}
		initFlipper();
	}

	protected void flipOut() {
		// Nothing happens before initFlipper has loaded the animations. The out animation is set
		// as the flipper's in-animation, so it plays on the child that showNext brings in.
		if (outAnimation != null) {
			outAnimation.setAnimationListener(this);
			flipper.setInAnimation(outAnimation);
			flipper.showNext();
		}
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (arg0 == inAnimation) {
			Message2 message = new Message2(2228228);
			EventBus manager = EventBus.getInstance();
			manager.post(message);
		} else if (arg0 == outAnimation) {
			Message2 message = new Message2(2228230);
			EventBus manager = EventBus.getInstance();
			manager.post(message);
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	public void flipToNext() {
		flipOut();
	}

	protected void onFlipDone() {
	}
}
