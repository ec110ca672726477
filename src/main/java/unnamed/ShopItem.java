/*
 * Holds one shop entry's image URL, name, price and id exactly as passed to the constructor. Only
 * the drawable can change later, and it stays null until setDrawable is called.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One head image of the shop, with the drawable its cell shows.
 */
public class ShopItem {
	private String imageUrl;
	private String name;
	private int price;
	private String itemId;
	private Drawable drawable;

	public ShopItem(String imageUrl, String name, int price, String itemId, String type) {
		this.imageUrl = imageUrl;
		this.name = name;
		this.price = price;
		this.itemId = itemId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}

	public String getItemId() {
		return itemId;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
}
