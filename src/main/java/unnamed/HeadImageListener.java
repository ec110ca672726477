/*
 * ImageDownloadTask calls setDrawable on its own download thread, not on the main thread.
 */
package unnamed;

/**
 * Told when a head image has been downloaded; task is null when the download failed.
 */
public interface HeadImageListener {
	void setDrawable(String url, ImageTask task);
}
