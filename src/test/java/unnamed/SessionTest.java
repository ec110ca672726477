/*
 * Checks Session's card rules in normal mode through the same entry points the table uses: type
 * recognition, beating the table's last play, free leads, the hint's cycling and the auto-pass
 * check. The static helpers turn short rank strings into card values, selections, table plays and
 * hands. SessionLaziTest reuses them for the laizi rules. The setup resets the session and turns
 * off laizi mode and free lead, so every test starts from an empty table.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card rules in normal mode (Session), as the table calls them. Cards are written by rank: 3..9 T J Q K A 2, w/W jokers. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	static final String RANKS = "3456789TJQKA2";
	final Session s = Session.getInstance();

	/** Values for the ranks written, each repeat of a rank taking the next suit. */
	static int[] values(String cards) {
		int[] v = new int[cards.length()];
		for (int i = 0; i < v.length; i++) {
			char ch = cards.charAt(i);
			int suit = 0;
			for (int j = 0; j < i; j++) {
				suit += cards.charAt(j) == ch ? 1 : 0;
			}
			v[i] = ch == 'w' ? 52 : ch == 'W' ? 53 : suit * 13 + RANKS.indexOf(ch);
		}
		return v;
	}

	static GameCard[] cards(String cards) {
		int[] v = values(cards);
		GameCard[] g = new GameCard[v.length];
		for (int i = 0; i < v.length; i++) {
			g[i] = new GameCard(0.49f);
			g[i].resetValue(v[i]);
		}
		return g;
	}

	/** The int[20] the table builds: selected values at their hand slots, -1 holes between. */
	static int[] selection(String cards) {
		// Card i goes to slot 2i, so at most 10 cards fit in the 20 slots.
		int[] sel = new int[20];
		java.util.Arrays.fill(sel, -1);
		int[] v = values(cards);
		for (int i = 0; i < v.length; i++) {
			sel[i * 2] = v[i];
		}
		return sel;
	}

	static void table(String cards) {
		Session.getInstance().clearLastCards();
		int[] v = values(cards);
		for (int i = 0; i < v.length; i++) {
			// clearLastCards runs first, so no card from an earlier play stays beyond the new
			// count.
			Session.getInstance().lastCards[i].resetValue(v[i]);
		}
		Session.getInstance().lastCardCount = v.length;
	}

	static void hand(String cards) {
		GameState.getInstance().handCards = new GameCard[20];
		int[] v = values(cards);
		for (int i = 0; i < 20; i++) {
			GameCard g = GameState.getInstance().handCards[i] = new GameCard(1f);
			// All 20 slots are filled; slots past the given cards get value 54 and state 1, so
			// shown and the rule checks skip them.
			g.resetValue(i < v.length ? v[i] : 54);
			g.state = i < v.length ? 0 : 1;
		}
	}

	/** The ranks of the raised hand cards, in hand order. */
	static String raised() {
		StringBuilder b = new StringBuilder();
		for (GameCard g : GameState.getInstance().handCards) {
			if (g.isPopped) {
				// Every raised card must sit exactly 15 above handBaseY.
				assertEquals(GameTableScene.handBaseY - 15, g.posY);
				b.append(g.value == 52 ? 'w' : g.value == 53 ? 'W' : RANKS.charAt(g.rank));
			}
		}
		return b.toString();
	}

	int type(String c) {
		return s.getCardsType(cards(c), c.length());
	}

	boolean play(String c) {
		return s.checkTakeOut(selection(c), c.length(), false);
	}

	@Before
	public void setUp() {
		s.reset();
		GameState.setLaiziMode(false);
		GameState.getInstance().laiziRank = -1;
		GameState.getInstance().freeLead = false;
	}

	@Test
	public void eachTypeIsRecognised() {
		String[] plays = {"7", "77", "778899", "777", "777888", "7773", "77788834", "77733", "7778883344", "34567", "TJQKA",
				"777734", "77773344", "7777", "wW"};
		// The codes line up with the plays by index. Pairs and runs of pairs share code 2, and
		// triples and runs of triples share code 3.
		int[] codes = {1, 2, 2, 3, 3, 5, 5, 6, 6, 4, 4, 8, 8, 14, 13};
		for (int i = 0; i < plays.length; i++) {
			assertEquals(plays[i], codes[i], type(plays[i]));
		}
	}

	@Test
	public void nearMissesAreRefused() {
		for (String c : new String[] {"34568", "JQKA2", "77773", "3344", "33445", "777888A", "wW3", "22AAKK", "77778883"}) {
			assertEquals(c, 0, type(c));
			// A near miss has type 0 and is refused even on a free lead.
			assertFalse(c, s.checkTakeOut(selection(c), c.length(), true));
		}
	}

	@Test
	public void beatingAcrossLengthsAndTypes() {
		table("34567");
		assertTrue(play("45678"));
		// A straight must match both the length and the rank; a 6-card or equal-rank straight
		// loses, but a bomb beats it.
		assertFalse(play("345678"));
		assertFalse(play("34567"));
		assertTrue(play("3333"));
		table("55");
		assertTrue(play("66"));
		assertFalse(play("44"));
		assertFalse(play("6"));
		table("3333");
		assertTrue(play("4444"));
		assertFalse(play("77"));
		assertTrue(play("wW"));
		table("wW");
		// The joker pair beats a bomb, and nothing beats the joker pair.
		assertFalse(play("2222"));
	}

	@Test
	public void aFreeLeadTakesAnyValidType() {
		table("2222");
		for (String c : new String[] {"3", "334455", "34567", "33344456", "wW"}) {
			assertTrue(c, s.checkTakeOut(selection(c), c.length(), true));
		}
		// On a free lead any valid type is accepted, even over "2222"; without it, a single 3 is
		// refused.
		assertFalse(s.checkTakeOut(selection("3"), 1, false));
	}

	@Test
	public void hintFindsTheSmallestBeatingPlayAndCycles() {
		table("5");
		// Against a 5 the hint goes 7, 9, K and back to 7. The 4 never comes up, and the second 9
		// is not offered again.
		hand("499K7");
		assertTrue(s.canShowCards());
		s.autoShowCards();
		assertEquals("7", raised());
		for (String next : new String[] {"9", "K", "7"}) {
			s.canShowCards();
			s.autoShowCards();
			assertEquals(next, raised());
		}
		table("55");
		hand("3662222");
		// clearTips is called after the hand changes, so the cycle starts again from the smallest
		// pair.
		s.clearTips();
		for (String next : new String[] {"66", "22", "2222", "66"}) {
			assertTrue(s.canShowCards());
			s.autoShowCards();
			assertEquals(next, raised());
		}
		s.clearSelection();
		assertEquals("", raised());
	}

	@Test
	public void autoPassWhenNothingBeats() {
		table("22");
		hand("34AA");
		assertFalse(s.canBeat());
		assertTrue(s.checkAutoPass());
		hand("34AA5555");
		assertFalse(s.checkAutoPass());
		table("wW");
		// With nothing able to beat the joker pair, even a bomb auto-passes.
		assertTrue(s.checkAutoPass());
		table("3456789");
		hand("456789JQ");
		// Against a 7-card straight, 456789JQ has no run of seven, so it auto-passes; 456789TJ has
		// one and does not.
		assertTrue(s.checkAutoPass());
		hand("456789TJ");
		assertFalse(s.checkAutoPass());
	}
}
