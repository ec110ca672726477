/*
 * Holds one player's profile as plain public fields in the static player instance, which every
 * reader shares. Text fields start as empty strings rather than null, so they can be shown before
 * anything is filled in. The per-game lists and the achievements stay null until something assigns
 * them. Fields ending in Raw sit beside string fields with the same stem, and nothing locks any
 * field, so writers and readers share them directly.
 */
package unnamed;

import java.util.List;

/**
 * The player described by the last full player info ack, whoever it is.
 */
public class GamePlayerInfo {
	public static GamePlayerInfo player = new GamePlayerInfo();

	public String roleName = "";
	public String nickName = "";
	public String customNickName = "";
	public String headImgName = "";
	public String headImgUrl = "";
	public String createDate = "";
	public String lastLoginDay = "";
	public String levelName = "";
	public String levelTitle = "";
	public String winRate = "";
	public String winCountText = "";
	public boolean vip;
	public long memberBalanceDay;
	public long bean;
	public long coin;
	public int networkType;
	public int networkTypeIdx;
	public int levelScore;
	public int levelValue;
	public int levelTitleRaw;
	public int totalCount;
	public int drawCount;
	public int loseCount;
	public int streak;
	public int winRateRaw;
	public int winCountRaw;
	public int maxStreak;
	public int escapeCount;
	public int runCount;
	public List<String> gameIds;
	public List<String> gameScores;
	public List<String> gameWinCounts;
	public List<String> gameLoseCounts;
	public List<String> gameScoreTitles;
	public List<String> gameBetCounts;
	public List<AchieveData> achievements;
}
