/*
 * Starts a TabSwitchTask for tab 2, which then requests that tab's next item page.
 */
package unnamed;

import android.os.AsyncTask;

class ShopLoadRunnableC implements Runnable {

	final ShopPage owner;

	ShopLoadRunnableC(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		AsyncTask task = new TabSwitchTask(owner, 2);
		task.execute(new Void[0]);
	}
}
