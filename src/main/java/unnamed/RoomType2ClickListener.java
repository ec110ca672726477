/*
 * Switches the shared HallView to room type 2 when its tab is clicked. It animates away from the
 * previous type, saves the choice and sets the static mode flags and GameConfig.networkType. It
 * then shows only the type 2 layout and panel. A click while type 2 is already current changes
 * nothing beyond rewriting roomType.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class RoomType2ClickListener implements View.OnClickListener {

	final HallView roomPanel;
	
	RoomType2ClickListener(HallView panel){
		roomPanel = panel;
	}

	@Override
	public void onClick(View v) {
		roomPanel.roomType = 2;
		// Skips repeated clicks, and lastRoomType is updated before any view change.
		if (roomPanel.roomType != roomPanel.lastRoomType){
			
			// Coming from 0 or from 1, the classes layout slides in and the previous layout slides
			// out. Any other previous value gets no animation.
			if (roomPanel.lastRoomType == 0){
				roomPanel.clessesLayout.startAnimation(AnimationFactory.createSlideIn());
				roomPanel.laiziLayout.startAnimation(AnimationFactory.createSlideOut());
			}else if (roomPanel.lastRoomType == 1){
				roomPanel.clessesLayout.startAnimation(AnimationFactory.createSlideIn());
				roomPanel.happyLayout.startAnimation(AnimationFactory.createSlideOut());
			}
			roomPanel.lastRoomType = roomPanel.roomType;
			
			// Saves 2 under "roomtype" and sets networkType 1. Of the three room-type listeners,
			// only this one sets isClassicMode to true.
			OGWorld.instance.getSharedPreferences("room_type", 0).edit().putInt("roomtype", 2).commit();
			HallController.isHappyMode = false;
			HallController.isClassicMode = true;
			HallController.isLaiziMode=false;
			HallController.isChooserMode=false;
			GameConfig.networkType=1;
			roomPanel.roomListShown = true;
			roomPanel.clessesLayout.setVisibility(View.VISIBLE);
			roomPanel.happyTab.setVisibility(View.VISIBLE);
			roomPanel.clessesTab.setVisibility(View.VISIBLE);
			roomPanel.laiziTab.setVisibility(View.VISIBLE);

			roomPanel.happyLayout.setVisibility(View.GONE);
			roomPanel.chooserLayout.setVisibility(View.GONE);
			roomPanel.type1Panel.setVisibility(View.GONE);
			roomPanel.type2Panel.setVisibility(View.VISIBLE);
			roomPanel.laiziLayout.setVisibility(View.GONE);
			roomPanel.type3Panel.setVisibility(View.GONE);
			roomPanel.roomIcon.setVisibility(View.GONE);
		}
	}

}
