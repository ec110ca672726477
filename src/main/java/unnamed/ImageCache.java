/*
 * Downloads on a shared pool of two threads and posts each outcome back through a main-looper
 * Handler, which updates the url map and calls back. A null return means the caller must wait for
 * onImageLoaded.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.elteria.hbydmmr.OGWorld;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images by URL: a cached one is returned at once; otherwise it is downloaded on a worker thread
 * and handed to the callback on the main thread.
 */
public class ImageCache {
	private static ExecutorService executor = Executors.newFixedThreadPool(2);
	private Map<String, Drawable> images = new HashMap<String, Drawable>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public Drawable loadDrawable(final String url, final ImageLoadCallback callback) {
		if (images.containsKey(url)) {
			return images.get(url);
		}
		// A null placeholder marks the url as in flight. A repeat call before the download ends
		// returns null and its callback is not kept, so only the first caller hears the result.
		images.put(url, null);
		executor.execute(new Runnable() {
			public void run() {
				Drawable drawable = null;
				try {
					InputStream in = new URL(url).openStream();
					drawable = new BitmapDrawable(OGWorld.instance.getResources(), BitmapFactory.decodeStream(in));
					in.close();
				} catch (Exception e) {
					Logger.log("[loadDrawable]" + url + " " + e);
				}
				final Drawable loaded = drawable;
				handler.post(new Runnable() {
					public void run() {
						// A failed download drops the placeholder, so a later call tries again;
						// the callback is not told of the failure.
						if (loaded == null) {
							images.remove(url);
						} else {
							images.put(url, loaded);
							callback.onImageLoaded(loaded, url);
						}
					}
				});
			}
		});
		return null;
	}
}
