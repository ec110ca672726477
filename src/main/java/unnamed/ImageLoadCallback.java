/*
 * ImageCache calls onImageLoaded on the main thread, and only after a successful download.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
	void onImageLoaded(Drawable imageDrawable, String imageUrl);
}
