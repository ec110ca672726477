/*
 * Holds process-wide static settings and a shared list of schedule entries, with two lookups over
 * that list. findById returns the first non-null entry with a given id, or null. findEarliestStart
 * finds the smallest start time among entries of one category. Both lookups skip null elements and
 * treat a null list as having no match.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

public class GameConfig {

  public static Hashtable<Integer, TaskData> cache = new Hashtable<Integer, TaskData>();

  public static boolean enabled = false;

  public static boolean paused = false;

  public static boolean visible = true;

  public static String channel = "";

  public static int gameId = 0;

  public static int roundCount = 0;

  public static int stage = 0;

  public static int ruleType = 0;

  public static String userId = "";

  public static String accountName = "";

  public static int level = 0;

  public static int score = 0;

  public static int count = 0;

  public static long lastTime = 0L;

  public static int networkType = 2;

  public static int mode = 2;

  public static int state = 1;

  public static int status = 2;

  public static List<ScheduleEntry> entries;

  /**
   * Scans linearly and stops at the first match, so with duplicate ids the entry at the lowest
   * index wins.
   */
  public static ScheduleEntry findById(int targetId) {
    ScheduleEntry result = null;
    if (entries == null) {
      return result;
    }
    int count = entries.size();
    for (int i = 0; i < count; i += 1) {
      if (entries.get(i) == null) {
        continue;
      }

      if (entries.get(i).id != targetId) {
        continue;
      }

      result = entries.get(i);

      break;
    }

    return result;
  }

  public static long findEarliestStart(int targetCategory) {
    // Integer.MAX_VALUE is returned when the list is null or no entry matches. Start
    // times at or above it are never picked.
    long minimumStartTime = Integer.MAX_VALUE;

    if (entries == null) {
      return minimumStartTime;
    }

    int count = entries.size();
    for (int index = 0; index < count; index += 1) {
      if (entries.get(index) == null) {
        continue;
      }

      // An entry replaces the running minimum only when its category matches and its start time is
      // strictly smaller. For example, starts 500 then 300 in the category give 300. A later 300
      // leaves it unchanged, and an entry of another category is ignored whatever its start.
      long currentStartTime = entries.get(index).category != targetCategory ||
          entries.get(index).startTime >= minimumStartTime ?
          minimumStartTime :
          entries.get(index).startTime;

      minimumStartTime = currentStartTime;
    }

    return minimumStartTime;
  }

  public GameConfig() {
  }
}
