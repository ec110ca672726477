/*
 * Selects the laizi tab when the clicked tab's tag differs from currentTag. It repaints all three
 * backgrounds and gives laiziRooms to the panel's adapter, which loadRooms or refreshAdapter must
 * already have created.
 */
package unnamed;

import android.view.View;

class TabLaiziListener implements View.OnClickListener {

	final RoomPanel panel;

	TabLaiziListener(RoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		String next = (String) v.getTag();
		if (!panel.currentTag.equalsIgnoreCase(next)) {
			panel.currentTag = panel.laiziTag;
			panel.laiziTab
					.setBackgroundDrawable(panel.selectedBackground);
			panel.happyTab.setBackgroundDrawable(panel.normalBackground);
			panel.classTab.setBackgroundDrawable(panel.normalBackground);
			if (panel.laiziRooms != null) {
				panel.adapter.setItems(panel.laiziRooms);
				panel.adapter.notifyDataSetChanged();
			}
		}
	}
}
