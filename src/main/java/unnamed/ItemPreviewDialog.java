/*
 * Keeps one lazily made instance but builds a fresh AlertDialog on OGWorld.instance at each show.
 * The buy button passes the item id to the shop page's purchaseItem, and the cancel button only
 * dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

/**
 * Shows the head image and its price before a buy; OK buys it in the shop.
 */
public class ItemPreviewDialog {
	private static ItemPreviewDialog instance;

	public static ItemPreviewDialog getInstance() {
		if (instance == null) {
			instance = new ItemPreviewDialog();
		}
		return instance;
	}

	public void show(String name, Drawable img, int price, final String itemId) {
		// The prompt text is built from price, ShopPage.currencyUnit and name, and the dialog icon
		// is the given Drawable.
		new AlertDialog.Builder(OGWorld.instance).setTitle(name).setIcon(img)
				.setMessage("花费" + price + ShopPage.currencyUnit + "购买" + name + "头像？")
				.setPositiveButton(R.string.shop_purchase, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						HallController.getInstance().getShopPage().purchaseItem(itemId);
					}
				}).setNegativeButton("取消", null).show();
	}
}
