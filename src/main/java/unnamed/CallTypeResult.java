/*
 * Lists three call types, each with a position and an integer code that are equal; getValue and
 * fromValue convert between a constant and its code.
 */
package unnamed;

public enum CallTypeResult {
		CALL_TYPE_SCORE     (0, 0),
		CALL_TYPE_CALL_GRAB (1, 1),
		CALL_TYPE_CALL_ONLY (2, 2),
		;
	
	private static EnumLiteMap valueMap = new CallTypeValueMap();
	private final int value;
	private final int index;
	
	private CallTypeResult(int index, int value) {
		this.index = index;
		this.value = value;
	}
	
	/**
	 * Codes outside 0 to 2 return null, so callers must handle a missing result.
	 */
	public static CallTypeResult fromValue(final int value) {
		CallTypeResult retValue;
		switch (value) {
		       case 0: retValue = CALL_TYPE_SCORE; break;
		       case 1: retValue = CALL_TYPE_CALL_GRAB; break;
		       case 2: retValue = CALL_TYPE_CALL_ONLY; break;
		       default: retValue = null;
		       }
		return retValue;
	}
	   
	public final int getValue() {
		return value;
	}
}
