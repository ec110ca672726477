/*
 * Switches the shared HallView to room type 1 when its tab is clicked. It animates away from the
 * previous type, saves the choice and sets the static mode flags and GameConfig.networkType. It
 * then shows only the type 1 layout and panel. A click while type 1 is already current changes
 * nothing beyond rewriting roomType.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;

class RoomType1ClickListener implements View.OnClickListener {

	final HallView roomPanel;
	
	RoomType1ClickListener(HallView panel){
		roomPanel = panel;
	}

	@Override
	public void onClick(View v) {
		roomPanel.roomType = 1;
		// Comparing with lastRoomType skips repeated clicks. lastRoomType is updated before the
		// view changes, so the next click sees type 1.
		if (roomPanel.roomType != roomPanel.lastRoomType){
			
			// Coming from 0, the happy layout slides in and the laizi layout slides out. Coming
			// from 2, the layouts fade instead, and any other previous value gets no animation.
			if (roomPanel.lastRoomType == 0){
				roomPanel.happyLayout.startAnimation(AnimationFactory.createSlideIn());
				roomPanel.laiziLayout.startAnimation(AnimationFactory.createSlideOut());
				
			}else if (roomPanel.lastRoomType == 2){
				roomPanel.happyLayout.startAnimation(AnimationFactory.createFadeIn());
				roomPanel.clessesLayout.startAnimation(AnimationFactory.createFadeOut());
			}
			roomPanel.lastRoomType = roomPanel.roomType;
			
			// Saves 1 under "roomtype" and sets networkType 2. Of the three room-type listeners,
			// only this one sets isHappyMode to true.
			OGWorld.instance.getSharedPreferences("room_type", 0).edit().putInt("roomtype", 1).commit();
			GameConfig.networkType=2;
			HallController.isHappyMode = true;
			HallController.isClassicMode = false;
			HallController.isLaiziMode=false;
			HallController.isChooserMode=false;
			roomPanel.roomListShown = true;
			roomPanel.happyLayout.setVisibility(View.VISIBLE);
			roomPanel.happyTab.setVisibility(View.VISIBLE);
			roomPanel.clessesTab.setVisibility(View.VISIBLE);
			roomPanel.laiziTab.setVisibility(View.VISIBLE);

			roomPanel.clessesLayout.setVisibility(View.GONE);
			roomPanel.chooserLayout.setVisibility(View.GONE);
			roomPanel.laiziLayout.setVisibility(View.GONE);
		
			roomPanel.type1Panel.setVisibility(View.VISIBLE);
			roomPanel.type2Panel.setVisibility(View.GONE);
			roomPanel.type3Panel.setVisibility(View.GONE);
			roomPanel.roomIcon.setVisibility(View.GONE);
		}
	}

}
