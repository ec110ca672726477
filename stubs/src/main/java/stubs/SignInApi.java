// Stand-in for the web API's daily sign-in (GET /checkin?uid=, a text answer) and its gift check
// (GET /award?uid=, "True" while the day's sign-in is still to take, else "False"). It keeps each user's
// last sign-in day and run of days; a sign-in adds coins to the user's account when the stand-ins know it, and
// pushes the new balance to the account's hall link as the recharge grants are pushed.
package stubs;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SignInApi {
	/** uid → { epoch day of the last sign-in, days in a row }. */
	private static final Map<String, long[]> signIns = new ConcurrentHashMap<String, long[]>();

	static void register() {
		WebServer.route("/award", query -> {
			long[] s = signIns.get(query.getOrDefault("uid", ""));
			return s != null && s[0] == LocalDate.now().toEpochDay() ? "False" : "True";
		});
		WebServer.route("/checkin", query -> {
			String uid = query.getOrDefault("uid", "");
			if (uid.length() == 0) {
				return "验证用户失败！";
			}
			long today = LocalDate.now().toEpochDay();
			long[] s = signIns.computeIfAbsent(uid, k -> new long[] { 0, 0 });
			synchronized (s) {
				if (s[0] == today) {
					return "您今天已经签到过了，明天再来吧！";
				}
				s[1] = s[0] == today - 1 ? s[1] + 1 : 1;
				s[0] = today;
				long coins = 200 * Math.min(s[1], 5);
				Account a = Account.byUserId(uid);
				if (a != null) {
					a.coins += coins;
					HallServer.grant(a, 2, 2, coins, a.coins);
				}
				return "签到成功！连续签到" + s[1] + "天，获得" + coins + "金币。";
			}
		});
	}
}
