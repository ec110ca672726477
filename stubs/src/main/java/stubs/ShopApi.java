// Stand-in for the web API's head-image shop and rank list: GET /items (paged by type), /buy (takes the
// price in beans from the user the game server stand-in keeps; refuses when short), /head/<id>.png (the
// images) and /rank (up to 100 players by beans, with the asking user's own rank).
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ShopApi {
	private static final String[] TYPES = { "MaleHead", "FemaleHead", "OtherHead" };
	private static final String[] NAMES = { "男生", "女生", "趣味" };
	/** Id → type, name, price. */
	private static final Map<String, Object[]> items = new LinkedHashMap<String, Object[]>();

	static {
		for (int t = 0; t < TYPES.length; t++) {
			for (int i = 1; i <= 20; i++) {
				items.put(TYPES[t].charAt(0) + "" + i, new Object[] { TYPES[t], NAMES[t] + i, 10 * i });
			}
		}
	}

	static void register() {
		String base = Servers.get("web_base");
		WebServer.route("/items", q -> {
			int size = Integer.parseInt(q.get("pageSize")), from = (Integer.parseInt(q.get("pageIndex")) - 1) * size, n = 0;
			List<String> list = new ArrayList<String>();
			for (Map.Entry<String, Object[]> e : items.entrySet()) {
				if (e.getValue()[0].equals(q.get("itemType")) && n++ >= from && list.size() < size) {
					list.add("{\"ItemId\":" + WebServer.quote(e.getKey()) + ",\"ItemName\":" + WebServer.quote((String) e.getValue()[1])
							+ ",\"ItemImg\":" + WebServer.quote(base + "head/" + e.getKey() + ".png") + ",\"ItemType\":\"" + e.getValue()[0]
							+ "\",\"ItemPrice\":" + e.getValue()[2] + "}");
				}
			}
			return "{\"ItemList\":[" + String.join(",", list) + "]}";
		});
		for (String id : items.keySet()) {
			WebServer.route("/head/" + id + ".png", q -> image(id));
		}
		WebServer.route("/buy", q -> {
			Account a = Account.byUserId(q.get("userId"));
			Matcher m = Pattern.compile("\"ItemId\":\"([^\"]*)\",\"HandleCnt\":(\\d+)").matcher(q.get("itemList"));
			long price = 0;
			while (m.find()) {
				Object[] item = items.get(m.group(1));
				price = item == null ? Long.MAX_VALUE / 2 : price + (Integer) item[2] * Long.parseLong(m.group(2));
			}
			boolean ok = a != null && price > 0 && price <= a.beans;
			if (ok) {
				a.beans -= price;
				HallServer.grant(a, 2, 3, price, a.beans);
			}
			return "{\"ResultCode\":" + (ok ? 1 : 0) + ",\"ResultMsg\":\"" + (ok ? "购买成功" : "购买失败") + "\"}";
		});
		WebServer.route("/rank", q -> {
			List<Account> all = new ArrayList<Account>(Account.all());
			all.sort((x, y) -> Long.compare(y.beans, x.beans));
			Account self = Account.byUserId(q.get("userId"));
			List<String> list = new ArrayList<String>();
			for (Account a : all.subList(0, Math.min(100, all.size()))) {
				list.add("{\"UserID\":" + WebServer.quote(a.userId) + ",\"NickName\":" + WebServer.quote(a.nickName)
						+ ",\"Area\":\"未知\",\"UserJD\":" + a.beans + ",\"OrderID\":" + (list.size() + 1) + "}");
			}
			return "{\"userJd\":" + (self == null ? 0 : self.beans) + ",\"userOrderID\":" + (all.indexOf(self) + 1)
					+ ",\"UpdateTime\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + "\",\"list\":["
					+ String.join(",", list) + "]}";
		});
	}

	/** A plain square in a colour of its own for each item. */
	private static byte[] image(String id) throws java.io.IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(new Color(Color.HSBtoRGB((id.hashCode() & 255) / 255f, 0.6f, 0.9f)));
		g.fillRect(0, 0, 64, 64);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
