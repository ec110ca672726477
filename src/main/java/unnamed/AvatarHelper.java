/*
 * Turns the avatar number into its decimal text, and does nothing more.
 */
package unnamed;

/**
 * A player's avatar number as the player panel shows it.
 */
public class AvatarHelper {
	public static String resolve(int avatar) {
		return String.valueOf(avatar);
	}
}
