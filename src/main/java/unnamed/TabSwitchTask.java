/*
 * AsyncTask with no background work, used to defer a tab load. onPostExecute, which AsyncTask runs
 * on the UI thread, passes tabIndex to ShopPage.requestTabLoad so the next page of that tab is
 * requested.
 */
package unnamed;

import android.os.AsyncTask;

class TabSwitchTask extends AsyncTask {

	final ShopPage owner;

	private int tabIndex = 0;

	public TabSwitchTask(ShopPage owner, int i) {
		this.owner = owner;
		tabIndex = i;
	}

	protected Void runLoad(Void[] params) {
		return null;
	}

	protected void handleResult(Void success) {
		super.onPostExecute(success);

		Logger.debug("begin post event");
		ShopPage.requestTabLoad(owner, tabIndex);
		Logger.debug("end post event");
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return runLoad((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
