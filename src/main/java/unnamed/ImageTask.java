/*
 * ImageDownloadTask downloads only while enabled is true and result is null, then writes a
 * Drawable into result.
 */
package unnamed;

/**
 * A head image to fetch: its url, how it is scaled, and the Drawable once loaded.
 */
public class ImageTask {
	public String url;
	public int scaleType;
	public boolean enabled;
	public Object result;
}
