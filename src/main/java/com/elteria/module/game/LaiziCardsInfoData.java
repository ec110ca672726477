/*
 * Holds one card of a wildcard play as three plain ints, and islaizi is an int used as a flag
 * rather than a boolean.
 */
package com.elteria.module.game;

/**
 * One card of a wildcard play: its real value, whether it is a wildcard, and the rank 0..12 it
 * stands for (its own rank when it stands for itself or is no wildcard).
 */
public class LaiziCardsInfoData {
	public int originallaizi;
	public int islaizi;
	public int replacelaizi;

	/**
	 * The arguments go in field order: the real value, the wildcard flag, then the rank the card
	 * stands for.
	 */
	public LaiziCardsInfoData(int originallaizi, int islaizi, int replacelaizi) {
		this.originallaizi = originallaizi;
		this.islaizi = islaizi;
		this.replacelaizi = replacelaizi;
	}
}
