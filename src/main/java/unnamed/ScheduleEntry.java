/*
 * Holds one scheduled item as a mutable record of public fields, with a check for whether a time
 * falls inside its window.
 */
package unnamed;

class ScheduleEntry {
  public String name = "";

  public int type = 0;

  public long startTime = 0L;

  public long endTime = 0L;

  public long delay = 0L;

  public int index = 0;

  public int id = 0;

  public int group = 0;

  public String label = "";

  public int category = 0;

  public int priority = 0;

  public boolean active = false;

  public int minLevel = 0;

  public int maxLevel = 0;

  public int rewardCount = 0;

  public int playerCount = 0;

  public long timestamp = 0L;

  public int sortKey;

  public int flags = 0;

  public ScheduleEntry() {
  }

  /**
   * Both ends are inclusive. With startTime 100 and endTime 200, the values 100 and 200 are within
   * and 201 is not. If endTime is below startTime, no value is within.
   */
  public boolean isWithin(long targetMillis) {
    boolean isWithinRange = false;
    if (targetMillis >= startTime && targetMillis <= endTime) {
      isWithinRange = true;
    }
    return isWithinRange;
  }
}
