package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a loaded image into the visible cell tagged with its URL. If no cell shows that URL, the
 * image is not applied, and the item's drawable is never updated here.
 */
class AdapterImageCallback implements ImageLoadCallback {

	final ItemGridAdapter adapter;

	AdapterImageCallback(ItemGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView imageViewByTag = (ImageView) adapter.gridView
				.findViewWithTag(imageUrl);
		if (imageViewByTag != null) {
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}
}
