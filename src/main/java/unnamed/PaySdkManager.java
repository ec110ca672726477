/*
 * Lazily created singleton that OGSdkThran receives as the pay listener. pay logs the request and
 * forwards all its arguments, with extra forwarded but not logged.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.og.unite.main.OGSdkPayListener;
import com.og.unite.main.OGSdkThran;

/**
 * Hands a payment to the platform SDK and tells the user its answer. Paid goods come later from
 * the hall server (NotifyMsg).
 */
public class PaySdkManager implements OGSdkPayListener {
	private static PaySdkManager instance;

	public static PaySdkManager getInstance() {
		if (instance == null) {
			instance = new PaySdkManager();
		}
		return instance;
	}

	public void pay(int payCode, String userId, String productId, String extra) {
		Logger.log("[pay]" + payCode + "/" + userId + "/" + productId);
		OGSdkThran.getInstance().pay(payCode, userId, productId, extra, this);
	}

	@Override
	public void onPayResult(boolean paid, int payCode, String productId) {
		Logger.log("[payResult]" + paid + "/" + payCode + "/" + productId);
		// The loading indicator is hidden before the message box is shown. paid alone chooses
		// between the success and failure strings.
		AppUtils.hideLoading();
		MessageBoxManager.getInstance().showTitledMessage("提示",
				OGWorld.instance.getString(paid ? R.string.charge_success : R.string.charge_fail));
	}
}
