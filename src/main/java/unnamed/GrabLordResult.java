/*
 * Four grab-lord outcomes, each with a position and an integer code, converted in either direction
 * by getValue and fromValue.
 */
package unnamed;

public enum GrabLordResult {
		GRAB_LORD_NO_QUA    (0,0),
		GRAB_LORD_PASS      (1,1),
		GRAB_LORD_TRUE      (2,2),
		GRAB_LORD_NO_CHANCE (3,255),
		;
	
	private static EnumLiteMap valueMap = new GrabLordValueMap();
	private final int value;
	private final int index;
	
	private GrabLordResult(int index, int value) {
		this.index = index;
		this.value = value;
	}
	
	
	/**
	 * Looks up by code: GRAB_LORD_NO_CHANCE has code 255 although its position is 3, so
	 * fromValue(3) returns null, as does any other unlisted code.
	 */
	public static GrabLordResult fromValue(final int value) {
		GrabLordResult retValue;
		switch (value) {
		       case 0: retValue = GRAB_LORD_NO_QUA; break;
		       case 1: retValue = GRAB_LORD_PASS; break;
		       case 2: retValue = GRAB_LORD_TRUE; break;
		       case 255: retValue = GRAB_LORD_NO_CHANCE; break;
		       default: retValue = null;
		       
		}
		return retValue;
	}
	
	
	
	public final int getValue() {
		return value;
	}

}
