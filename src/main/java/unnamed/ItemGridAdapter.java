/*
 * ArrayAdapter that shows ShopItems in a GridView using the shop_item layout, and keeps each
 * cell's view holder in the cell's tag. Images come from an ImageCache owned by the adapter. A
 * cached drawable is shown at once. Otherwise a placeholder is shown, and AdapterImageCallback
 * later fills in the matching items and the cell tagged with that URL.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.List;

public class ItemGridAdapter extends ArrayAdapter<ShopItem> {

	private ImageCache imageLoader;
	/**
	 * Read by AdapterImageCallback to find the cell tagged with a just-loaded image URL.
	 */
	GridView gridView = null;

	public ItemGridAdapter(Activity activity, List<ShopItem> imageAndTexts,
			GridView gridView) {
		super(activity, 0, imageAndTexts);
		this.gridView = gridView;
		imageLoader = new ImageCache();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder2 view;
		Activity activity = (Activity) getContext();

		// Inflate the views from XML
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.shop_item, null);
			// Use view holder pattern to reduce the number of
			// findViewById() calls
			view = new ItemViewHolder2(convertView);
			convertView.setTag(view);
		} else {
			view = (ItemViewHolder2) convertView.getTag();
		}

		ShopItem imageAndText = getItem(position);
		String imageUrl = imageAndText.getImageUrl();

		ImageView imageView = view.getImageView();
		// Tagged before the load so a late callback can find this cell. A recycled cell gets its
		// new URL here, so an image for its old URL no longer reaches it.
		imageView.setTag(imageUrl);
		Drawable cachedImage = imageLoader.loadDrawable(imageUrl,
				new AdapterImageCallback(this));
		if (cachedImage == null) {
			imageView.setImageResource(R.drawable.sd_all_head);
			// The item holds the placeholder drawable until the callback replaces it.
			imageAndText.setDrawable(OGWorld.instance.getResources().getDrawable(
					R.drawable.sd_all_head));
			Log.e("Adapter", "null");
		} else {
			if (imageView.getDrawable() != cachedImage) {
				imageView.setImageDrawable(cachedImage);
			}
			imageAndText.setDrawable(cachedImage);
		}

		view.getNameView().setText(imageAndText.getName());
		view.getPriceView().setText(imageAndText.getPrice() + ShopPage.currencyUnit);
		return convertView;
	}
}
