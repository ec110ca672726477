/*
 * Builds fresh 300 ms translate and alpha animations. The slides measure in fractions of the
 * view's own size, while the web page moves in fractions of its parent's height.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The view animations of the lobby, the slide menu and the web dialog.
 */
public class AnimationFactory {

	/**
	 * One unit type serves all four coordinates, so 1f means one full width or height of the
	 * reference, and 0.15f means 15% of it.
	 */
	private static Animation slide(int type, float fromX, float toX, float fromY, float toY) {
		Animation a = new TranslateAnimation(type, fromX, type, toX, type, fromY, type, toY);
		a.setDuration(300);
		return a;
	}

	private static Animation fade(float from, float to) {
		Animation a = new AlphaAnimation(from, to);
		a.setDuration(300);
		return a;
	}

	/** Comes in from the right. */
	public static Animation createSlideIn() {
		return slide(Animation.RELATIVE_TO_SELF, 1f, 0f, 0f, 0f);
	}

	/** Goes out to the left. */
	public static Animation createSlideOut() {
		return slide(Animation.RELATIVE_TO_SELF, 0f, -1f, 0f, 0f);
	}

	public static Animation createFadeIn() {
		return fade(0f, 1f);
	}

	public static Animation createFadeOut() {
		return fade(1f, 0f);
	}

	/** The slide menu comes in from the left edge. */
	public static Animation createShowAnimation() {
		return slide(Animation.RELATIVE_TO_SELF, -1f, 0f, 0f, 0f);
	}

	/** The slide menu goes back to the left edge and stays there. */
	public static Animation createHideAnimation() {
		// Only this animation fills after its end, so the menu stays off screen. The others snap
		// back to the view's laid-out place when they end.
		Animation a = slide(Animation.RELATIVE_TO_SELF, 0f, -1f, 0f, 0f);
		a.setFillAfter(true);
		return a;
	}

	/** The web dialog's page moves down under its toolbar (15% of the height). */
	public static Animation slideUp() {
		return slide(Animation.RELATIVE_TO_PARENT, 0f, 0f, 0f, 0.15f);
	}

	/** The web dialog's page moves up over its toolbar. */
	public static Animation slideDown() {
		return slide(Animation.RELATIVE_TO_PARENT, 0f, 0f, 0f, -0.15f);
	}
}
