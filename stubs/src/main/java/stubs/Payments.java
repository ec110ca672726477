// Stand-in for the web API's recharge centre: the pay-type list with each type's products
// (GET /paytypes?moneyType=), a type's products (GET /products?groupId=&payTypeId=) and a user's
// pay records (GET /payrecords?moneyType=&userId=), which start empty.
package stubs;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Payments {
	/** Id, name, pay-type code, sort order, tab (1 coin, 2 bean, null both), prices in yuan. */
	static final Object[][] TYPES = { { "G-ALI", "支付宝", 4, 1, null, new int[] { 10, 30, 50 } },
			{ "G-CM", "中国移动话费", 128, 2, "1", new int[] { 2, 5, 10 } },
			{ "G-CU", "中国联通话费", 128, 3, "1", new int[] { 2, 6 } },
			{ "G-CT", "中国电信话费", 128, 4, "2", new int[] { 2, 5 } },
			{ "G-BANK", "银行卡", 8, 5, "2", new int[] { 30, 100 } } };
	/** Records per user id: amount, price in yuan, money type, date "MMddHHmm". */
	public static final Map<String, List<Object[]>> records = new ConcurrentHashMap<String, List<Object[]>>();

	static void register() {
		WebServer.route("/paytypes", q -> {
			StringBuilder json = new StringBuilder("[");
			for (Object[] t : TYPES) {
				json.append(json.length() > 1 ? "," : "").append("{\"Id\":").append(WebServer.quote((String) t[0]))
						.append(",\"Name\":").append(WebServer.quote((String) t[1])).append(",\"PayTypeCode\":").append(t[2])
						.append(",\"SortId\":").append(t[3]).append(t[4] == null ? "" : ",\"ChargeType\":\"" + t[4] + "\"")
						.append(",\"ProductList\":").append(products(t, q.get("moneyType"))).append('}');
			}
			return json.append(']').toString();
		});
		WebServer.route("/products", q -> {
			for (Object[] t : TYPES) {
				if (t[0].equals(q.get("groupId")) && t[2].toString().equals(q.get("payTypeId"))) {
					String coins = products(t, "1");
					return coins.substring(0, coins.length() - 1) + "," + products(t, "2").substring(1);
				}
			}
			return "[]";
		});
		WebServer.route("/payrecords", q -> {
			StringBuilder json = new StringBuilder("{\"payDetailList\":[");
			for (Object[] r : records.getOrDefault(q.get("userId"), Collections.<Object[]>emptyList())) {
				if (r[2].toString().equals(q.get("moneyType"))) {
					json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"PayMoneyCount\":").append(r[0])
							.append(",\"PayPrice\":").append(r[1]).append(",\"MoneyType\":").append(r[2])
							.append(",\"PayDate\":").append(WebServer.quote((String) r[3])).append('}');
				}
			}
			return json.append("]}").toString();
		});
	}

	/** The products of type t in coins (moneyType 1) or beans; carrier billing asks for a confirm. */
	private static String products(Object[] t, String moneyType) {
		boolean coins = !"2".equals(moneyType);
		StringBuilder json = new StringBuilder("[");
		int sort = 0;
		for (int price : (int[]) t[5]) {
			String desc = price + "元" + (coins ? price * 10000 + "金币" : price * 100 + "金豆");
			json.append(sort == 0 ? "" : ",").append("{\"ProductId\":\"").append(t[0]).append(coins ? "-C" : "-B").append(price)
					.append("\",\"ProductDesc\":").append(WebServer.quote(desc)).append(",\"SortId\":").append(++sort);
			if ((Integer) t[2] == 128) {
				json.append(",\"IsConfirm\":1,\"ConfirmInfo\":")
						.append(WebServer.quote("{\"confirm\":\"将通过话费支付" + price + "元购买" + desc + "，确定吗？\"}"));
			}
			json.append('}');
		}
		return json.append(']').toString();
	}
}
