/*
 * Looks up a shop_item cell's head image, name and price views once in the constructor and hands
 * them out through getters, so each cell is searched only when its holder is made.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteria.hbydmmr.R;

/**
 * The views of one shop_item cell.
 */
public class ItemViewHolder2 {
	private ImageView imageView;
	private TextView nameView;
	private TextView priceView;

	public ItemViewHolder2(View cell) {
		imageView = (ImageView) cell.findViewById(R.id.head_image);
		nameView = (TextView) cell.findViewById(R.id.shop_item_name);
		priceView = (TextView) cell.findViewById(R.id.shop_item_price);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getPriceView() {
		return priceView;
	}
}
