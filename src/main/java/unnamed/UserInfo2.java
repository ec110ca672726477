/*
 * Keeps the signed-in user's state in statics shared by the whole app: identity strings, one
 * Record of profile values and one Settings row mirrored in the setting_table database table. The
 * getters and setters only read and write these fields, while a few of them derive values, such as
 * VIP days from seconds or a title from a score. Nothing here fills Record; Settings.init and save
 * move the row between memory and the table.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * The session's user ("OGDataManager"): the signed-in identity, the profile record and the settings row.
 */
public class UserInfo2 {

	/** The user's profile record. coin is 金币, bean is 金豆; memberBalanceDay is seconds of membership left. */
	public static class Record {
		public String nickName, customNickName, headImgName, headImgUrl, loginName, accountName;
		public String levelName, levelTitle, winRate, winCountText;
		public boolean vip;
		public long memberBalanceDay, bean, coin;
		public int networkType, networkTypeIdx, level, levelScore, levelValue, levelTitleRaw, totalCount, drawCount,
				loseCount, streak, winRateRaw, winCountRaw, maxStreak, escapeCount, runCount;
		public List<String> gameIds, gameScores, gameWinCounts, gameLoseCounts, gameScoreTitles, gameBetCounts;
		public List<AchieveData> achievements;
	}

	/** The setting_table row (column 0 is the id "1"). */
	public static class Settings {
		/**
		 * The column order fixes the row indexes the getters read: 1 sound, 2 auto sign-in, 5
		 * effect volume and 6 music volume.
		 */
		static final String[] COLUMNS = { "id", "sound_enabled", "autologin_enabled", "animate_enabled",
				"shake_enabled", "sound_volume", "music_volume" };
		/**
		 * These defaults stay in force while the table has no row, and CoreTest expects the stored
		 * row after a first start to equal them exactly.
		 */
		private String[] row = { "1", "true", "true", "true", "false", "50", "50" };

		public void init() {
			// Only the first returned row is used; a null or empty result keeps the current row,
			// defaults included.
			List rows = TableManager.queryTableData("setting_table", COLUMNS, null, null);
			if (rows != null && rows.size() > 0) {
				row = (String[]) rows.get(0);
			}
		}

		public void save() {
			// Writes the whole row back, including the id "1" in column 0.
			TableManager.insertTableData("setting_table", COLUMNS, row, true);
		}

		public boolean isSoundEnabled() {
			return "true".equals(row[1]);
		}

		public boolean getAutoLogin() {
			return "true".equals(row[2]);
		}

		public int getEffectVolume() {
			// Volumes are stored as text, so a non-numeric value makes parseInt throw
			// NumberFormatException.
			return Integer.parseInt(row[5]);
		}

		public int getMusicVolume() {
			return Integer.parseInt(row[6]);
		}
	}

	public static final Record user = new Record();
	public static final Settings settings = new Settings();
	public static boolean mClickExit, regionFlag, vipGift;
	public static String regionCode, loginAccount, extra, createDate, lastLoginDay, payTypeData;
	/**
	 * userId starts as "", which isLoggedIn reads as signed out.
	 */
	public static String userId = "", sessionToken, password;
	public static int noticeCount;
	public static Boolean phoneBound;

	/**
	 * TITLES has one more entry than TITLE_SCORES, so the index getScoreTitle reaches, 0 to 5,
	 * always fits.
	 */
	private static final long[] TITLE_SCORES = { 100, 500, 2000, 10000, 50000 };
	private static final String[] TITLES = { "新手", "入门", "熟手", "高手", "专家", "大师" };

	public static String getUserId() {
		return userId;
	}

	public static boolean isLoggedIn() {
		// Both null and "" count as signed out.
		return userId != null && userId.length() > 0;
	}

	public static String getAccountName() {
		return user.accountName;
	}

	public static String getSessionToken() {
		return sessionToken;
	}

	public static String getPassword() {
		return password;
	}

	public static String getNickName() {
		return user.nickName;
	}

	public static void setNickName(String name) {
		user.nickName = name;
	}

	public static String getHeadUrl() {
		return user.headImgUrl;
	}

	public static void setHeadUrl(String url) {
		user.headImgUrl = url;
	}

	public static long getBeanBalance() {
		return user.bean;
	}

	public static void setBeanBalance(long bean) {
		user.bean = bean;
	}

	public static long getCoinBalance() {
		return user.coin;
	}

	public static boolean isVip() {
		return user.vip;
	}

	public static int getVipDaysLeft() {
		// Whole days are rounded down and one is added: 0 seconds gives 1, and 90000 seconds gives
		// 1 + 1 = 2.
		return (int) (user.memberBalanceDay / 86400 + 1);
	}

	public static String getVipExpireDate() {
		// The expiry is now plus the remaining seconds, turned into milliseconds by the factor
		// 1000.
		return AppUtils.formatDate(new Date(System.currentTimeMillis() + user.memberBalanceDay * 1000));
	}

	public static boolean hasVipGift() {
		return vipGift;
	}

	public static String getExtra() {
		return extra;
	}

	public static void setNoticeCount(int count) {
		noticeCount = count;
	}

	public static void setCreateDate(String date) {
		createDate = date;
	}

	public static void setLastLoginDay(String day) {
		lastLoginDay = day;
	}

	public static void setPhoneBound(Boolean bound) {
		phoneBound = bound;
	}

	public static String getPayTypeData() {
		return payTypeData;
	}

	public static void setPayTypeData(String data) {
		payTypeData = data;
	}

	public static boolean hasPayTypeData() {
		// Null and "" both mean no data.
		return payTypeData != null && payTypeData.length() > 0;
	}

	/** The title for a game score or a player's gold. */
	public static String getScoreTitle(long score) {
		int i = 0;
		// Counts the thresholds the score reaches: 1999 passes 100 and 500 but not 2000, so i ends
		// at 2 and TITLES[2] is returned; 50000 or more passes all five for TITLES[5], and
		// anything below 100, negatives included, gives TITLES[0].
		while (i < TITLE_SCORES.length && score >= TITLE_SCORES[i]) {
			i++;
		}
		return TITLES[i];
	}
}
