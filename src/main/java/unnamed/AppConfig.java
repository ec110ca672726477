/*
 * Holds one static int, set by BaseFragment's start and finish.
 */
package unnamed;

/**
 * The id of the current fragment.
 */
public class AppConfig {
	private static int currentScreen;

	public static int getCurrentScreen() {
		return currentScreen;
	}

	public static void setCurrentScreen(int id) {
		currentScreen = id;
	}
}
