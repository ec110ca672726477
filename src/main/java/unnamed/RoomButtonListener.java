/*
 * Join button of a room row; every row opens MainState the same way through openGame.
 */
package unnamed;

import android.view.View;

class RoomButtonListener implements View.OnClickListener {
	final RoomListAdapter adapter;

	RoomButtonListener(RoomListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MainState.getInstance().openGame();
	}
}
