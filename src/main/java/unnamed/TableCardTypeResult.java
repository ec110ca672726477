/*
 * Three table card types, each with an equal position and integer code; getValue and fromValue
 * convert in either direction.
 */
package unnamed;

public enum TableCardTypeResult {
		TABLE_CARD_TYPE_NORMAL (0, 0),
		TABLE_CARD_TYPE_PASS   (1, 1),
		TABLE_CARD_TYPE_NULL   (2, 2),
		;
	
	private static EnumLiteMap valueMap = new TableCardTypeValueMap();
	private final int value;
	private final int index;
	
	private TableCardTypeResult(int index, int value) {
		this.index = index;
		this.value = value;
	}
	
	/**
	 * Returns null for any code other than 0, 1 or 2; TABLE_CARD_TYPE_NULL is a real constant for
	 * code 2 and differs from this null result.
	 */
	public static TableCardTypeResult fromValue(final int value) {
		TableCardTypeResult retValue;
		switch (value) {
		       case 0: retValue = TABLE_CARD_TYPE_NORMAL; break;
	 	       case 1: retValue = TABLE_CARD_TYPE_PASS; break;
	 	       case 2: retValue = TABLE_CARD_TYPE_NULL; break;
			default: retValue = null;
		}
		return retValue;
	}

	public final int getValue() {
		return value;
	}
}
