// Stand-in for the web API's notices (GET /notice?channelId=&verId=&noticeType=): type 0 lists the
// notices, type 1 the mails (HallPages), type 2 the maintenance notice, which is empty unless a test sets one.
package stubs;

import java.util.ArrayList;
import java.util.List;

public final class Notices {
	/** Id, title, content of each notice, newest first. */
	public static final List<String[]> notices = new ArrayList<String[]>();
	/** Title and content of the maintenance notice; null when there is none. */
	public static volatile String[] maintenance;

	static {
		notices.add(new String[] { "2", "新手礼包", "新注册用户每天可领取三次免费金币。" });
		notices.add(new String[] { "1", "欢迎", "欢迎来到游戏大厅，祝您游戏愉快！" });
	}

	static void register() {
		WebServer.route("/notice", query -> {
			List<String[]> list = new ArrayList<String[]>();
			if ("2".equals(query.get("noticeType"))) {
				if (maintenance != null) {
					list.add(new String[] { "0", maintenance[0], maintenance[1] });
				}
			} else {
				list.addAll("1".equals(query.get("noticeType")) ? HallPages.mails : notices);
			}
			StringBuilder json = new StringBuilder("{\"Result\":1,\"NoticeList\":[");
			for (String[] n : list) {
				json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"Id\":").append(n[0])
						.append(",\"Title\":").append(WebServer.quote(n[1])).append(",\"Content\":").append(WebServer.quote(n[2])).append('}');
			}
			return json.append("]}").toString();
		});
	}
}
