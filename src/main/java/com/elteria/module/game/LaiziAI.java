/*
 * Static state shared between the wildcard check and the table; the array starts empty and the
 * index starts at zero.
 */
package com.elteria.module.game;

/**
 * What the wildcard rules hand to the table: the play to send after a successful check, and the
 * position in the hint cycle (0 restarts it).
 */
public class LaiziAI {
	public static LaiziCardsInfoData[] cards = new LaiziCardsInfoData[0];
	public static int searchIndex;
}
