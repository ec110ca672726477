/*
 * Timeout callback used by the recharge record request; on timeout it only hides the loading
 * indicator.
 */
package unnamed;

class PayTypeLoadingCallback implements ActionCallback
{
  final RechargePage page;

  PayTypeLoadingCallback(RechargePage rechargePage)
  {
    this.page = rechargePage;
  }

  @Override
  public void onTimeout() {
    AppUtils.hideLoading();
  }
}
