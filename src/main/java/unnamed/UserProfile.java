/*
 * Turns raw profile numbers into display strings by appending a fixed suffix, and reuses
 * UserInfo2's score titles for the level title.
 */
package unnamed;

/**
 * Display forms of the profile values of a player info ack.
 */
public class UserProfile {
	/** AppUtils' network type (1 wifi, 2 mobile) as the servers take it; anything else is 0, none. */
	public static int resolveNetworkType(int type) {
		// For example 1 and 2 pass through unchanged, while 3 or -1 become 0.
		return type == 1 || type == 2 ? type : 0;
	}

	public static String resolveLevelName(int levelValue) {
		return levelValue + "级";
	}

	public static String formatLevelTitle(int titleRaw) {
		// The int widens to long and goes through the same thresholds as a score.
		return UserInfo2.getScoreTitle(titleRaw);
	}

	/** The raw rate is a percentage. */
	public static String formatWinRate(int winRateRaw) {
		return winRateRaw + "%";
	}

	public static String formatWinCount(int winCountRaw) {
		return winCountRaw + "胜";
	}
}
