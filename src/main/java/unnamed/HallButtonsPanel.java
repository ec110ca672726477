/*
 * Builds the hall screen once. It inflates the hall layout into OGWorld's UI layer, pushes page 5
 * onto HallController.pageStack, scales each wired view when OGWorld.needsScaling is set, and
 * attaches click handlers. The back, enter-game, refresh and open handlers each receive this
 * panel. The refresh handler calls back into sendHallMessage, while the switch-account lambda
 * posts its events directly. Nothing here removes the layout or pops the stack.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

public class HallButtonsPanel extends BaseView {
	public void initHallView() {
		// load the hall view only if it is not already shown
		if ((AppUtils.findViewIndex(R.id.hallviewlayer)) == -1) {
			LayoutInflater.from(
					OGWorld.instance.appContext).inflate(R.layout.hall_view,
					OGWorld.instance.uiLayer);
			// The back and refresh handlers check the top of this stack; 5 is neither of the
			// values they refuse (1 and 9).
			HallController.pageStack.add(Integer.valueOf(5));
			ImageButton imageButton = (ImageButton) OGWorld.instance
					.findViewById(R.id.haoYongHu);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(imageButton);
			imageButton.setOnClickListener(new HallOpenListener(this));
			// Switching the account: the login page, filled from the saved account.
			View switchButton = OGWorld.instance.findViewById(R.id.switchAccountButton);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(switchButton);
			// Posts two bare Integer events in this order, without a Message2 wrapper, unlike the
			// other hall buttons.
			switchButton.setOnClickListener(v -> {
				EventBus.getInstance().post(1114187);
				EventBus.getInstance().post(1114204);
			});
			TextView macCodeText = (TextView) OGWorld.instance
					.findViewById(R.id.machineCode);
			// The machine-code label shows AppUtils.getChannelName(), the same value the socket
			// requests send as their channel name.
			macCodeText.setText(AppUtils.getChannelName());
			if (OGWorld.needsScaling)
				AppUtils.scaleView(macCodeText);

			RelativeLayout hallBodyView = (RelativeLayout) OGWorld.instance
					.findViewById(R.id.hallviewlayer);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(hallBodyView);

			RelativeLayout hallGameArea1 = (RelativeLayout) OGWorld.instance
					.findViewById(R.id.rlGameArea1);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(hallGameArea1);

			RelativeLayout hallGameArea2 = (RelativeLayout) OGWorld.instance
					.findViewById(R.id.rlGameArea2);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(hallGameArea2);

			RelativeLayout hallGameArea3 = (RelativeLayout) OGWorld.instance
					.findViewById(R.id.rlGameArea3);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(hallGameArea3);

			ImageButton backButton = (ImageButton) OGWorld.instance
					.findViewById(R.id.backButton);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(backButton);
			backButton.setOnClickListener(new HallBackListener(this));

			ImageButton enterGameButton = (ImageButton) OGWorld.instance
					.findViewById(R.id.enterGameButton);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(enterGameButton);
			enterGameButton
					.setOnClickListener(new HallGameEnterListener(this));

			ImageButton refreshButton = (ImageButton) OGWorld.instance
					.findViewById(R.id.refreshButton);
			if (OGWorld.needsScaling)
				AppUtils.scaleView(refreshButton);
			refreshButton.setOnClickListener(new HallRefreshListener(this));

			// 按应用名设置hall背景图
			ImageView hallImage = (ImageView) OGWorld.instance
					.findViewById(R.id.hall_image);
			// Only these three app names replace the image; any other name keeps the image set by
			// the layout.
			if (OGWorld.appName.equals(OGWorld.provinceShanxi)) {
				hallImage.setImageResource(R.drawable.hall_img_shgx);
			} else if (OGWorld.appName.equals(OGWorld.provinceAnhui)) {
				hallImage.setImageResource(R.drawable.hall_img_shgx);
			} else if (OGWorld.appName.equals(OGWorld.provinceHubei)) {
				hallImage.setImageResource(R.drawable.hall_img_shgx);
			}
			if (OGWorld.needsScaling)
				AppUtils.scaleView(hallImage);
		}
	}

	/**
	 * Empty: hiding the panel leaves the inflated views and the page stack untouched.
	 */
	public void onHide() {

	}

	/**
	 * Called by HallRefreshListener; wraps 1114153 in a Message2 rather than posting the bare
	 * Integer.
	 */
	public void sendHallMessage() {
		Message2 msg = new Message2(Integer.valueOf(1114153));
		EventBus.getInstance().post(msg);
	}
}
