/*
 * Plain mutable holder of the four task numbers that TaskInfo also carries.
 */
package unnamed;

/**
 * Games played toward a room level's task.
 */
public class TaskData {
	public int roomLevel;
	public int gameCount;
	public int gameTotal;
	public int gameType;
}
