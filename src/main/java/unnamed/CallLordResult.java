/*
 * Maps the four call-lord outcomes to integer codes in both directions. Each constant carries a
 * position and a separate code, getValue returns the code, and fromValue turns a code back into a
 * constant.
 */
package unnamed;

public enum CallLordResult {
	 CALL_LORD_NULL (0, -1),
	 CALL_LORD_PASS (1, 0),
	 CALL_LORD_TRUE (2, 1),
	 CALL_LORD_NO_CHANCE (3, 255),
	 ;

	    private static EnumLiteMap valueMap = new CallLordValueMap();
	    private final int value;
	    private final int index;

	    private CallLordResult(int index, int value) {
	      this.index = index;
	      this.value = value;
	    }

	    /**
	     * Looks up by code, not position: fromValue(1) gives CALL_LORD_TRUE although its position
	     * is 2, and an unlisted code such as 2 yields null, which callers must handle.
	     */
	    public static CallLordResult fromValue(final int value) {
	    	CallLordResult retValue;
	        switch (value) {
	 	       case -1: retValue = CALL_LORD_NULL; break;
	 	       case 0: retValue = CALL_LORD_PASS; break;
	 	       case 1: retValue = CALL_LORD_TRUE; break;
	 	       case 255: retValue = CALL_LORD_NO_CHANCE; break;
	            default: retValue = null;
	        }
	        return retValue;
	    }

	    public final int getValue() {
	        return value;
	    }

}
