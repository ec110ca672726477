/*
 * UpdateReturnListener passes this callback to AppUtils.showLoading. When the wait runs out, it
 * hides the loading indicator.
 */
package unnamed;

class DelayedUpdateCallback implements ActionCallback {
  final UpdateReturnListener listener;

  DelayedUpdateCallback(UpdateReturnListener listener) {
    this.listener = listener;
  }

  @Override
  public void onTimeout() {
    AppUtils.hideLoading();
  }
}
