/*
 * Turns the recharge centre's pay-type JSON into an ordered map from PayTypeKey to its product
 * list, and answers a product-info request from the fixed CATALOGUE. parse walks each type object
 * and then its ProductList, copying fields into a key and PayItemInfo items. createPayInfo scans
 * CATALOGUE in order and serialises the first matching row. CATALOGUE rows are read by position,
 * so their column order must match the column comment above them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the pay-type list of the recharge centre, and builds the quick-charge and VIP product info
 * from the local product catalogue.
 */
public class ChargeTypeParser {
	/** Product id, SDK pay code, pay-way title, charge type (1 coin, 2 bean, 100 VIP), price in yuan, amount, price text, title, gifts, custom. */
	private static final Object[][] CATALOGUE = {
			{ "QC-C2", 128, "短信", 1, 2.0, 20000L, "", "", "", "" },
			{ "QC-C5", 128, "短信", 1, 5.0, 50000L, "", "", "", "" },
			{ "QC-C10", 128, "短信", 1, 10.0, 100000L, "", "", "", "" },
			{ "QC-C30", 128, "短信", 1, 30.0, 300000L, "", "", "", "" },
			{ "QC-B2", 128, "短信", 2, 2.0, 200L, "", "", "", "" },
			{ "QC-B5", 128, "短信", 2, 5.0, 500L, "", "", "", "" },
			{ "QC-B10", 128, "短信", 2, 10.0, 1000L, "", "", "", "" },
			{ "QC-B30", 128, "短信", 2, 30.0, 3000L, "", "", "", "" },
			{ "QC-V30", 128, "短信", 100, 10.0, 30L, "10元/30天", "会员（30天）", "20000金币", "30,2,10,1" } };

	/**
	 * json is the array of pay types, each with its ProductList. The map keeps the list's order;
	 * chargeTypeKey names the field that ties a type to a tab (absent: both tabs).
	 */
	public static Map parse(String json, String chargeTypeKey) throws JSONException {
		// LinkedHashMap keeps the keys in the JSON array's order, so iteration follows the
		// server's list rather than hash order.
		Map map = new LinkedHashMap();
		// Throws JSONException when json is not an array, and parse passes that exception on to
		// its caller.
		JSONArray types = new JSONArray(json);
		for (int i = 0; i < types.length(); i++) {
			JSONObject t = types.getJSONObject(i);
			PayTypeKey key = new PayTypeKey();
			// Id, Name, PayTypeCode and SortId are required; getString and getInt throw
			// JSONException when one is missing, which aborts the whole parse.
			key.id = t.getString("Id");
			key.name = t.getString("Name");
			key.payTypeCode = t.getInt("PayTypeCode");
			key.sortOrder = t.getInt("SortId");
			// IsConfirm and ConfirmInfo are optional: optInt falls back to 0 and optString to an
			// empty string.
			key.count = t.optInt("IsConfirm");
			key.note = t.optString("ConfirmInfo");
			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// leaves chargeType null.
			key.chargeType = t.isNull(chargeTypeKey) ? null : t.getString(chargeTypeKey);
			ArrayList items = new ArrayList();
			// ProductList is required, and an empty array gives the key an empty item list.
			JSONArray products = t.getJSONArray("ProductList");
			for (int j = 0; j < products.length(); j++) {
				JSONObject p = products.getJSONObject(j);
				PayItemInfo info = new PayItemInfo();
				// ProductId, ProductDesc and SortId are required for each product; IsConfirm and
				// ConfirmInfo default the same way as on the type.
				info.itemId = p.getString("ProductId");
				info.description = p.getString("ProductDesc");
				info.sortOrder = p.getInt("SortId");
				info.count = p.optInt("IsConfirm");
				info.note = p.optString("ConfirmInfo");
				items.add(info);
			}
			map.put(key, items);
		}
		return map;
	}

	/**
	 * The cheapest catalogue product of chargeType that brings at least shortfall, as the product
	 * info answer ({"Status":1,...}); {"Status":0} when none does.
	 */
	public static String createPayInfo(int chargeType, long shortfall, int roomNum) {
		// roomNum is only logged and takes no part in choosing the product.
		Logger.log("[createPayInfo]" + chargeType + "/" + shortfall + "/" + roomNum);
		try {
			// Rows are scanned in CATALOGUE order and the first match wins; within one charge type
			// the amounts rise, so that row is the cheapest that covers the shortfall. Example:
			// chargeType 1 with shortfall 60000 skips QC-C2 (20000) and QC-C5 (50000) and picks
			// QC-C10 (100000).
			for (Object[] p : CATALOGUE) {
				// The casts match the row types: column 3 is an Integer and column 5 a Long. A
				// shortfall of 0 or less matches the type's first row, and one above its largest
				// amount matches none; for example chargeType 2 with shortfall 5000 exceeds
				// QC-B30's 3000 and ends at Status 0.
				if ((Integer) p[3] == chargeType && (Long) p[5] >= shortfall) {
					// Each column goes out under its key in the catalogue comment's order; the
					// price stays a double, such as 10.0.
					JSONObject info = new JSONObject().put("ProductId", p[0]).put("SdkPackageId", p[1])
							.put("SdkPackageTitle", p[2]).put("ChargeType", p[3]).put("Price", p[4]).put("ChargeNum", p[5])
							.put("ProductQuick", p[6]).put("ProductDesc", p[7]).put("ProductDetails", p[8]).put("ProductCustom", p[9]);
					// Info is sent empty, and the chosen product sits under QuickProductInfo.
					return new JSONObject().put("Status", 1).put("Info", "").put("QuickProductInfo", info).toString();
				}
			}
		} catch (JSONException e) {
			// If any put fails, the trace is printed and the method falls through to the Status 0
			// answer.
			e.printStackTrace();
		}
		// Reached when no row matches the charge type and shortfall, or when building the JSON
		// failed.
		return "{\"Status\":0}";
	}
}
