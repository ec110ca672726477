/*
 * Five trust states, each with a position and an integer code that are equal; getValue returns the
 * code and fromValue maps a code back to its constant.
 */
package unnamed;

public enum TrustState {
	UN_TRUST                      (0,0),
	MANUAL_TRUST_BY_PLAYER        (1,1),
	AUTO_TRUST_BY_CLINT           (2,2),
	AUTO_TRUST_TIMEOUT            (3,3),
	AUTO_TRUST_BREAK              (4,4),
	;
	
    private static EnumLiteMap valueMap = new TrustStateValueMap();
    private final int value;
    private final int index;
    
    /**
     * Arguments arrive as (index, value), the same order as in each constant declaration above.
     */
    private TrustState(int index, int value) {
        this.index = index;
        this.value = value;
      }
    
    /**
     * Codes 0 to 4 map to the constant in the same position; any other code, negatives included,
     * returns null.
     */
    public static TrustState fromValue(final int value) {
    	TrustState retValue;
        switch (value) {
       	       case 0: retValue = UN_TRUST; break;
       	       case 1: retValue = MANUAL_TRUST_BY_PLAYER; break;
       	       case 2: retValue = AUTO_TRUST_BY_CLINT; break;
       	       case 3: retValue = AUTO_TRUST_TIMEOUT; break;
       	       case 4: retValue = AUTO_TRUST_BREAK; break;
            default: retValue = null;
        }
        return retValue;
    }

    public final int getValue() {
        return value;
    }
    
}
