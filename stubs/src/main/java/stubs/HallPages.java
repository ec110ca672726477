// Stand-in for the web API's mail list (the notice answer of type 1) and its activity page
// (GET /activity?uid=&token=&cid=&package=&vid=[&actId=]), which shows the user it was opened for.
package stubs;

import java.util.ArrayList;
import java.util.List;

public final class HallPages {
	/** Id, title, content of each mail, newest first. */
	public static final List<String[]> mails = new ArrayList<String[]>();

	static {
		mails.add(new String[] { "101", "系统邮件", "感谢您的支持，祝您游戏愉快！" });
	}

	static void register() {
		WebServer.route("/activity", query -> "<html><head><meta charset=\"utf-8\"></head><body><h3>"
				+ ("22".equals(query.get("actId")) ? "活动详情" : "最新活动") + "</h3><p>用户 " + query.get("uid")
				+ "</p><a href=\"/activity?uid=" + query.get("uid") + "&actId=22\">活动详情</a></body></html>");
	}
}
