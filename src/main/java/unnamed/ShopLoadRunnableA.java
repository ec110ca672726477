package unnamed;

import android.os.AsyncTask;

class ShopLoadRunnableA implements Runnable {

	final ShopPage owner;

	ShopLoadRunnableA(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		// Reads currentTab when the delayed runnable runs, not when it is posted.
		AsyncTask task = new TabSwitchTask(owner, owner.currentTab);
		task.execute(new Void[0]);
	}
}
