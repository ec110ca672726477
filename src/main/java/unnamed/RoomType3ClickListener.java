/*
 * Switches the shared HallView to the laizi room type when its tab is clicked. It animates away
 * from the previous type, saves the choice and sets the static mode flags and
 * GameConfig.networkType. It then shows only the laizi layout, type3Panel and roomIcon.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class RoomType3ClickListener implements View.OnClickListener {

	final HallView roomPanel;
	
	RoomType3ClickListener(HallView panel){
		roomPanel = panel;
	}

	@Override
	public void onClick(View v) {
		// The panel tracks this choice as 0, while the saved preference and networkType use 3. The
		// other two listeners check lastRoomType == 0 to recognise it.
		roomPanel.roomType = 0;
		if (roomPanel.roomType != roomPanel.lastRoomType){
			
			// Coming from 1 or from 2, the previous layout fades out and the laizi layout fades
			// in. Any other previous value gets no animation.
			if (roomPanel.lastRoomType == 1){
				roomPanel.happyLayout.startAnimation(AnimationFactory.createFadeOut());
				roomPanel.laiziLayout.startAnimation(AnimationFactory.createFadeIn());
			}else if (roomPanel.lastRoomType == 2){
				roomPanel.clessesLayout.startAnimation(AnimationFactory.createFadeOut());
				roomPanel.laiziLayout.startAnimation(AnimationFactory.createFadeIn());
			}
			roomPanel.lastRoomType = roomPanel.roomType;
			
			OGWorld.instance.getSharedPreferences("room_type", 0).edit().putInt("roomtype", 3).commit();
			HallController.isHappyMode = false;
			HallController.isClassicMode = false;
			HallController.isLaiziMode=true;
			HallController.isChooserMode=false;
			GameConfig.networkType=3;
			roomPanel.roomListShown = true;
			roomPanel.laiziLayout.setVisibility(View.VISIBLE);
			roomPanel.happyTab.setVisibility(View.VISIBLE);
			roomPanel.clessesTab.setVisibility(View.VISIBLE);
			roomPanel.laiziTab.setVisibility(View.VISIBLE);

			
			roomPanel.chooserLayout.setVisibility(View.GONE);
			roomPanel.clessesLayout.setVisibility(View.GONE);
			roomPanel.happyLayout.setVisibility(View.GONE);
			
			roomPanel.type3Panel.setVisibility(View.VISIBLE);
			roomPanel.type1Panel.setVisibility(View.GONE);
			roomPanel.type2Panel.setVisibility(View.GONE);
			roomPanel.chooserLayout.setVisibility(View.GONE);
			// Only this listener makes roomIcon visible, and the other two hide it.
			roomPanel.roomIcon.setVisibility(View.VISIBLE);
		}
	}

}
