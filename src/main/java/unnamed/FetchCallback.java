package unnamed;

/**
 * Http请求结果回调，结果为success，failure，或带错误代码的failed
 */
public interface FetchCallback {
	
	/**
	 * @param result 成功时的返回内容
	 */
	void onSuccess(int requestCode, String result);
	
	/**
	 * 请求未成功时回调
	 * @param errorCode 错误代码，没有网络时为0
	 */
	void onFailed(int requestCode, int errorCode);
	
	/**
	 * 请求发生异常时回调
	 */
	void onFailure(int requestCode);
}
