/*
 * Runs one GET request on a pool thread for its HttpFetcher and reports back through
 * dispatchResult, which moves the answer to the main thread. The owner's proxy is set before the
 * connection opens and reset to null afterwards, so it lasts only for this request. Outcomes map
 * to result codes: 0 is success with the body, 1 is failure with an error code, and 2 is an
 * exception.
 */
package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class FetchTask implements Runnable {
	final HttpFetcher owner;
	final Activity activity;
	final String url;
	final int connectTimeout;
	final int readTimeout;

	FetchTask(HttpFetcher owner, Activity activity, String url, int connectTimeout, int rTimeout) {
		this.owner = owner;
		this.activity = activity;
		this.url = url;
		this.connectTimeout = connectTimeout;
		this.readTimeout = rTimeout;
	}

	@Override
	public void run() {
		InputStream is = null;
		owner.setupProxy(activity); // 设置代理信息
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn;
			if (this.owner.proxy != null) {
				conn = (HttpURLConnection) url.openConnection(this.owner.proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setDoOutput(false);
			conn.setRequestMethod("GET");
			conn.addRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
			// Only status 200 counts as success; any other status, such as 404 or 500, reports
			// onFailed with code 1003.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { // 正常返回
				is = conn.getInputStream();
				String content = owner.readStream(is);
				this.owner.dispatchResult(0, 0, content);
			} else { // 网络原因失败
				this.owner.dispatchResult(1003, 1, null);
			}
		} catch (MalformedURLException e) { // 错误的URL
			this.owner.dispatchResult(1004, 1, null);
		} catch (IOException e) { // 请求失败
			this.owner.dispatchResult(0, 2, null);
		} catch (Exception e) { // 请求失败
			this.owner.dispatchResult(0, 2, null);
		}
		// This reset is skipped only if an Error escapes the catches; otherwise the next request
		// through this owner starts without a proxy.
		this.owner.proxy = null; // 代理清除
	}
}
