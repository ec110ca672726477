/*
 * Enter text of a room row; like the join button, it opens MainState whatever the row.
 */
package unnamed;

import android.view.View;

class RoomItemListener implements View.OnClickListener {
	final RoomListAdapter adapter;

	RoomItemListener(RoomListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MainState.getInstance().openGame();
	}
}
