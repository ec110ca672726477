package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a loaded image into the items with its URL and into the visible cell tagged with it.
 */
class AdapterImageCallback implements ImageLoadCallback {

	final ItemGridAdapter adapter;

	AdapterImageCallback(ItemGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (imageUrl.equals(adapter.getItem(i).getImageUrl())) {
				adapter.getItem(i).setDrawable(imageDrawable);
			}
		}
		ImageView imageViewByTag = (ImageView) adapter.gridView
				.findViewWithTag(imageUrl);
		if (imageViewByTag != null) {
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}
}
