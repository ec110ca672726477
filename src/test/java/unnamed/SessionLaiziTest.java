/*
 * Checks Session's laizi rules with K as the wildcard, using the selection, table and hand helpers
 * from SessionTest. After a check call, LaiziAI.cards holds one entry per card played, and
 * standsFor reads back the rank each one stands for. The setup resets and releases the session,
 * then turns on laizi mode with rank K and a non-free lead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.SessionTest.hand;
import static unnamed.SessionTest.raised;
import static unnamed.SessionTest.selection;
import static unnamed.SessionTest.table;
import static unnamed.SessionTest.values;

import com.elteria.module.game.LaiziAI;
import com.elteria.module.game.LaiziCardsInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Laizi mode: K (rank 10) is the wildcard. */
@RunWith(RobolectricTestRunner.class)
public class SessionLaiziTest {
	/**
	 * K is index 10 in SessionTest.RANKS: 3 is 0, 9 is 6, T is 7, J is 8, Q is 9 and K is 10.
	 */
	static final int K = 10;
	final Session s = Session.getInstance();

	boolean play(String c, boolean freeLead) {
		return s.checkTakeOutWithLaizi(selection(c), c.length(), freeLead, K);
	}

	/** The rank each card of the checked play stands for. */
	static String standsFor() {
		// Only meaningful after a check call has filled LaiziAI.cards; each entry's replacelaizi
		// is read as an index into RANKS.
		StringBuilder b = new StringBuilder();
		for (LaiziCardsInfoData d : LaiziAI.cards) {
			b.append(SessionTest.RANKS.charAt(d.replacelaizi));
		}
		return b.toString();
	}

	@Before
	public void setUp() {
		s.reset();
		s.release();
		GameState.setLaiziMode(true);
		GameState.getInstance().laiziRank = K;
		GameState.getInstance().freeLead = false;
	}

	@Test
	public void aWildcardCompletesAPairAStraightAndABomb() {
		assertTrue(play("5K", true));
		// "5K" makes the K a 5, giving type 2; in "3457K" the K fills the gap as a 6, giving type
		// 4.
		assertEquals("55", standsFor());
		assertEquals(2, s.getLaiziCardsType(LaiziAI.cards));
		assertTrue(play("3457K", true));
		assertEquals("34576", standsFor());
		assertEquals(4, s.getLaiziCardsType(LaiziAI.cards));
		assertTrue(play("88KK", true));
		assertEquals(14, s.getLaiziCardsType(LaiziAI.cards));
		assertTrue(play("KKKK", true));
		assertEquals(14, s.getLaiziCardsType(LaiziAI.cards));
	}

	@Test
	public void aSelectionNoSubstitutionMakesLegalIsRefused() {
		assertFalse(play("39K", true));
		assertFalse(play("JQAK2", true));
		assertFalse(play("wK", true));
		assertFalse(play("9999K", true));
	}

	@Test
	public void aWildcardThePlayDoesNotNeedKeepsItsRank() {
		for (String c : new String[] {"K", "KK", "KKKK", "888K"}) {
			assertTrue(c, play(c, true));
			assertEquals(c, standsFor());
		}
		table("Q");
		// Against a Q, a lone K wins as itself; against an A, it has to stand for a 2 to win.
		assertTrue(play("K", false));
		assertEquals("K", standsFor());
		table("A");
		assertTrue(play("K", false));
		assertEquals("2", standsFor());
	}

	@Test
	public void substitutesMustBeatTheTable() {
		table("99");
		// Against "99", the pair 5K loses, while TK wins as TT.
		assertFalse(play("5K", false));
		assertTrue(play("TK", false));
		assertEquals("TT", standsFor());
		table("888");
		// The third table card becomes a K flagged as laizi with substitute 5, which is an 8 in
		// RANKS, so the table is still a type-3 triple of 8s.
		s.lastCards[2].resetValue(K);
		s.lastCards[2].isLaizi = true;
		s.lastCards[2].laiziSubstitute = 5;
		assertEquals(3, s.getLaiziCardsType(s.toLaiziCards(s.lastCards, 3)));
		assertFalse(play("77K", false));
		assertTrue(play("99K", false));
	}

	@Test
	public void theRequestCarriesRealValuesAndSubstituteRanks() {
		assertTrue(play("78K9T", true));
		int[] sent = values("78K9T");
		for (int i = 0; i < sent.length; i++) {
			assertEquals(sent[i], LaiziAI.cards[i].originallaizi);
			// The request keeps each card's real value, and islaizi is 1 only for index 2, the K,
			// which stands for a J.
			assertEquals(i == 2 ? 1 : 0, LaiziAI.cards[i].islaizi);
		}
		assertEquals("78J9T", standsFor());
	}

	@Test
	public void theHintInLaiziModeFindsAPlay() {
		table("99");
		hand("35K");
		// Against "99", a hand of 3, 5 and K cannot beat, so the turn auto-passes. Adding a T lets
		// the hint raise TK as a pair of Ts.
		assertFalse(s.canBeatWithLaizi(false));
		assertTrue(s.checkAutoPass());
		hand("35TK");
		assertTrue(s.canBeatWithLaizi(false));
		assertTrue(s.canShow(true));
		s.showCards();
		assertEquals("TK", raised());
		assertEquals("TT", standsFor());
	}
}
