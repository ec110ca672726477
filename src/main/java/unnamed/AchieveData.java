/*
 * Plain mutable holder of five int counters, with no logic or checks.
 */
package unnamed;

/**
 * One achievement entry of a player, with its group's game type and count.
 */
public class AchieveData {
	public int allCount;
	public int gameType;
	public int multiple;
	public int overallWin;
	public int consecutiveWin;
}
