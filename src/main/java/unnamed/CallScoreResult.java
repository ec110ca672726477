/*
 * Pairs five call-score outcomes with a position and an integer code; getValue gives the code and
 * fromValue maps a code back to its constant.
 */
package unnamed;

public enum CallScoreResult {
	CALL_SCORE_0 (0, 0),
	CALL_SCORE_1 (1, 1),
	CALL_SCORE_2 (2, 2),
	CALL_SCORE_3 (3, 3),
	CALL_SCORE_NO_CHANCE (4,255),
	;

	 private static EnumLiteMap valueMap = new CallScoreValueMap();
	 private final int value;
	 private final int index;

	    private CallScoreResult(int index, int value) {
	      this.index = index;
	      this.value = value;
	    }

	    /**
	     * Codes 0 to 3 equal their positions, but CALL_SCORE_NO_CHANCE has position 4 and code
	     * 255, so fromValue(4) returns null; any other unlisted code also returns null.
	     */
	    public static CallScoreResult fromValue(final int value) {
	    	CallScoreResult retValue;
	        switch (value) {
	 	       case 0: retValue = CALL_SCORE_0; break;
	 	       case 1: retValue = CALL_SCORE_1; break;
	 	       case 2: retValue = CALL_SCORE_2; break;
	 	       case 3: retValue = CALL_SCORE_3; break;
	 	       case 255: retValue = CALL_SCORE_NO_CHANCE; break;
	            default: retValue = null;
	        }
	        return retValue;
	    }
	    
	    public final int getValue() {
	        return value;
	    }
}
