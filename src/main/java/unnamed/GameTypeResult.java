/*
 * Two game types, each with a position and an integer code; getValue returns the code and
 * fromValue maps it back.
 */
package unnamed;

public enum GameTypeResult {
		GAME_TYPE_NORMAL (0, 0),
		GAME_TYPE_LAIZI  (1, 1),
		;
	
	private static EnumLiteMap valueMap = new GameTypeValueMap();
	private final int value;
	private final int index;

	private GameTypeResult(int index, int value) {
		this.index = index;
		this.value = value;
	}
	
	/**
	 * Maps 0 and 1 to their constants and every other code to null.
	 */
	public static GameTypeResult fromValue(final int value) {

		GameTypeResult retValue;
		switch (value) {
		       case 0: retValue = GAME_TYPE_NORMAL; break;
		       case 1: retValue = GAME_TYPE_LAIZI; break;
		       default: retValue = null;
		       }
		return retValue;
	}
	
	public final int getValue() {
		return value;
	}
}
