/*
 * Selects the class tab when the clicked tab's tag differs from currentTag. It repaints all three
 * backgrounds and gives classRooms to the panel's adapter, which loadRooms or refreshAdapter must
 * already have created.
 */
package unnamed;

import android.view.View;

class TabClassListener implements View.OnClickListener {
	final RoomPanel panel;

	TabClassListener(RoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		String next = (String) v.getTag();
		if (!panel.currentTag.equalsIgnoreCase(next)) {
			panel.currentTag = panel.classTag;
			panel.happyTab.setBackgroundDrawable(panel.normalBackground);
			panel.classTab.setBackgroundDrawable(panel.selectedBackground);
			panel.laiziTab.setBackgroundDrawable(panel.normalBackground);
			if (panel.classRooms != null) {
				panel.adapter.setItems(panel.classRooms);
				panel.adapter.notifyDataSetChanged();
			}
		}
	}
}
