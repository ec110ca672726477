/*
 * Downloads into the ImageTask that ImageLoader holds for the url, so the task must be added
 * before start(url). A BitmapDrawable is stored in the task's result, and the listener is called
 * from this thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.elteria.hbydmmr.OGWorld;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a head image on its own thread into the url's ImageTask, then tells the listener.
 */
public class ImageDownloadTask extends Thread {
	private final HeadImageListener listener;
	private String url;

	public ImageDownloadTask(HeadImageListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets url before Thread.start so that run reads it; like any Thread, an instance can be
	 * started only once.
	 */
	public void start(String url) {
		this.url = url;
		start();
	}

	@Override
	public void run() {
		ImageTask task = ImageLoader.getInstance().getTask(url);
		try {
			// No task, an image already loaded or a disabled task skips the download; a task that
			// already has its image is still reported as success.
			if (task != null && task.result == null && task.enabled) {
				InputStream in = new URL(url).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				task.result = bitmap == null ? null : new BitmapDrawable(OGWorld.instance.getResources(), bitmap);
			}
		} catch (Exception e) {
			Logger.log("[ImageDownloadTask]" + url + " " + e);
		}
		listener.setDrawable(url, task != null && task.result != null ? task : null);
	}
}
