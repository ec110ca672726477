/*
 * Timeout callback for the pay request's loading indicator; on timeout it only hides that
 * indicator.
 */
package unnamed;

class PaySdkLoadingCallback
  implements ActionCallback
{
  final RechargePage page;

  PaySdkLoadingCallback(RechargePage rechargePage)
  {
    this.page = rechargePage;
  }

  @Override
  public void onTimeout() {
    AppUtils.hideLoading();
  }
}
