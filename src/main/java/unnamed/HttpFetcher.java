/*
 * Issues asynchronous GET requests and returns each outcome to a FetchCallback on the main thread.
 * startRequest checks connectivity, then hands a FetchTask to a shared pool; the task calls back
 * into setupProxy, readStream and dispatchResult on this object. The proxy field is shared between
 * this object and its task and belongs to one request, because the task clears it when it
 * finishes. clearCallback lets the caller drop results that arrive late.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * http请求执行类，通过FetchCallback的回调返回成功内容、错误代码和失败结果
 */
public class HttpFetcher {
	// One pool for every fetcher, as each request makes its own fetcher.
	private static final Executor executor = Executors
			.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
	private FetchCallback callback;
	Proxy proxy = null; // 代理信息
	private int requestCode;//请求代号

	public HttpFetcher(FetchCallback callback, int requestCode) {
		this.callback = callback;
		this.requestCode = requestCode;
	}

	/**
	 * Reads the whole stream as text in the platform default charset and joins lines without their
	 * terminators, so "a\nb" yields "ab". On a read error it returns what it has read so far, and
	 * the stream is closed in every case.
	 */
	String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = null;
		StringBuilder builder = new StringBuilder();
		try {
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			// 读取中断时返回已读到的内容
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return builder.toString();
	}

	// The answer is handed to the callback on the main thread: the callbacks touch views.
	final void dispatchResult(final int errorCode, final int result,
			final String content) {
		// When called off the main thread, the method reposts itself to the main looper and
		// returns, so the switch below runs only on the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					dispatchResult(errorCode, result, content);
				}
			});
			return;
		}
		if (callback != null) {
			// Result 0 passes content, 1 passes errorCode and 2 passes nothing. Any other value is
			// ignored, and so is every result once clearCallback has run.
			switch (result) {
			case 0:
				callback.onSuccess(this.requestCode, content);
				break;

			case 1:
				callback.onFailed(this.requestCode, errorCode);
				break;

			case 2:
				callback.onFailure(this.requestCode);
				break;

			default:
				break;
			}
		}
	}

	void setupProxy(Activity activity) { // 设置代理
		if (activity == null) {
			return;
		}
		ConnectivityManager connect = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A proxy is set only for an available mobile connection that has a system default proxy
		// host. In every other case the field is left as it is, which is null after the previous
		// task's reset.
		NetworkInfo info = connect.getActiveNetworkInfo();
		// 移动网络下使用系统默认代理
		if (info != null && info.isAvailable()
				&& info.getType() == ConnectivityManager.TYPE_MOBILE) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int proxyPort = android.net.Proxy.getDefaultPort();
			// 有代理的时候
			if (proxyHost != null) {
				SocketAddress proxyAddr = new InetSocketAddress(proxyHost,
						proxyPort);
				proxy = new Proxy(Proxy.Type.HTTP, proxyAddr);
			}
		}
	}

	public void clearCallback() {
		this.callback = null;
	}

	public void startRequest(final Activity activity, final String url,
			final int connectTimeout, final int rTimeout) {
		// With no network, the failure is reported at once as onFailed with error code 0, and no
		// task is queued.
		if(AppUtils.getNetworkType(activity) == 0){//没有网络的情况
			dispatchResult(0, 1, null);
			return ;
		}
		executor.execute(new FetchTask(this, activity, url, connectTimeout, rTimeout));
	}
}
