/*
 * Receives the three outcomes of an HTTP fetch; each posts the same event-bus message and shows a
 * lobby toast, differing only in the toast text.
 */
package unnamed;

public class CheckInHttpConn implements FetchCallback {
    private HttpFetcher request;

    /**
     * Detaches this object from the held fetcher through clearCallback, and does nothing when no
     * fetcher is held.
     */
    public void cancel() {
        if (request != null) {
            request.clearCallback();
        }
    }

    @Override
    public void onFailure(int tid) {
        EventBus.getInstance().post(1114148, 2);
        HallController.getInstance().getLobbyPage().showToast("[onTimeOut]");
    }

    @Override
    public void onFailed(int tid, int state) {
        Logger.info(("[onFailed]." + tid));
        EventBus.getInstance().post(1114148, 2);
        HallController.getInstance().getLobbyPage().showToast("[onFailed]");
    }

    @Override
    public void onSuccess(int tid, String data) {
        Logger.info((new StringBuilder(" CheckInHttpConn [onSucced].")).append(tid).append("/msg=").append(data).toString());
        EventBus.getInstance().post(1114148, 2);
        HallController.getInstance().getLobbyPage().showToast(data);
    }
}
