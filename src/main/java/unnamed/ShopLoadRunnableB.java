/*
 * Starts a TabSwitchTask for tab 1, which then requests that tab's next item page.
 */
package unnamed;

import android.os.AsyncTask;

class ShopLoadRunnableB implements Runnable {

	final ShopPage owner;

	ShopLoadRunnableB(ShopPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		AsyncTask task = new TabSwitchTask(owner, 1);
		task.execute(new Void[0]);
	}
}
