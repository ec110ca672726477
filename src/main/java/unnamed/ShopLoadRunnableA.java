/*
 * Starts a TabSwitchTask for tab 0, which then requests that tab's next item page.
 */
package unnamed;

import android.os.AsyncTask;

class ShopLoadRunnableA implements Runnable {

	final ShopPage owner;

	ShopLoadRunnableA(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		AsyncTask task = new TabSwitchTask(owner, 0);
		task.execute(new Void[0]);
	}
}
