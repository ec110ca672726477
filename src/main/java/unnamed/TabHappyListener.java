/*
 * Selects the happy tab when the clicked tab's tag differs from currentTag. It repaints all three
 * backgrounds and gives happyRooms to the panel's adapter, which loadRooms or refreshAdapter must
 * already have created.
 */
package unnamed;

import android.view.View;

class TabHappyListener implements View.OnClickListener {

	final RoomPanel panel;

	TabHappyListener(RoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		String next = (String) v.getTag();
		if (!panel.currentTag.equalsIgnoreCase(next)) {
			panel.currentTag = panel.happyTag;
			panel.happyTab
					.setBackgroundDrawable(panel.selectedBackground);
			panel.classTab.setBackgroundDrawable(panel.normalBackground);
			panel.laiziTab.setBackgroundDrawable(panel.normalBackground);
			if (panel.happyRooms != null) {
				panel.adapter.setItems(panel.happyRooms);
				panel.adapter.notifyDataSetChanged();
			}
		}
	}
}
