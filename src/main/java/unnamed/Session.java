/*
 * Turns cards into counts per rank and judges them: classify matches the counts to the first
 * fitting entry of the shapes table, at the highest main rank, and beats compares two classified
 * plays. toBeat rebuilds the table play from lastCards whenever a check, the wildcard search or a
 * hint needs it. hints reads the hand through GameState, pick maps the chosen hint back to hand
 * cards and pop raises them. tip and LaiziAI.searchIndex carry the hint cycle from one call to the
 * next.
 */
package unnamed;

import com.elteria.module.game.LaiziAI;
import com.elteria.module.game.LaiziCardsInfoData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card rules: play types, beating the last play, hints, and the wildcard (laizi) search. A play
 * is read as a count per rank: 0..12 = 3..2, 13 small joker, 14 big joker.
 */
public class Session {
	/**
	 * beats only tests these codes for equality and for ROCKET and BOMB, so their numeric order
	 * ranks nothing.
	 */
	private static final int NONE = 0, SINGLE = 1, PAIRS = 2, TRIPLE = 3, STRAIGHT = 4, TRIPLE_ONE = 5,
			TRIPLE_TWO = 6, FOUR_TWO = 8, ROCKET = 13, BOMB = 14;
	/**
	 * Indexed by value / 13 in getCardName, so values 0..51 run through the four suits in blocks
	 * of 13.
	 */
	private static final String[] SUITS = {"方块", "梅花", "红桃", "黑桃"};
	private static final String[] RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
	private static Session instance;
	public GameCard[] lastCards = new GameCard[20];
	public int lastCardCount;
	public boolean actionDone;
	/**
	 * Cards of the hint that prepareTip chose; null when the hand had no hint.
	 */
	private LaiziCardsInfoData[] tip;
	/**
	 * Wildcard ranks of the best play that search found, in ascending order; null if it found
	 * none.
	 */
	private int[] best;
	private int bestScore;

	private Session() {
		for (int i = 0; i < lastCards.length; i++) {
			lastCards[i] = new GameCard(0.49f);
		}
		reset();
	}

	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	// {type, unit width, units in a row, wing width, wings} for n cards; the first that fits wins.
	private static int[][] shapes(int n) {
		// classify takes the first entry that fits, so SINGLE comes before a one-card straight and
		// the PAIRS entry also covers a lone pair. For n = 8, four with two pairs is tried before
		// two triples with two singles (3*2 + 1*2 = 8).
		return new int[][] {{SINGLE, 1, 1, 0, 0}, {BOMB, 4, 1, 0, 0}, {STRAIGHT, 1, n, 0, 0}, {PAIRS, 2, n / 2, 0, 0},
				{TRIPLE, 3, n / 3, 0, 0}, {FOUR_TWO, 4, 1, 1, 2}, {FOUR_TWO, 4, 1, 2, 2},
				{TRIPLE_ONE, 3, n / 4, 1, n / 4}, {TRIPLE_TWO, 3, n / 5, 2, n / 5}};
	}

	// A row of k > 1 units needs 5 singles, 3 pairs or 2 triples, and stops at A (11).
	private static boolean fits(int[] s, int n) {
		int k = s[2];
		return k >= 1 && s[1] * k + s[3] * s[4] == n && (k == 1 || s[1] == 1 && k >= 5 || s[1] == 2 && k >= 3 || s[1] == 3);
	}

	private static boolean inRow(int[] s, int r, int x) {
		return x <= r && x > r - s[2];
	}

	// {type, main rank, shape, n}; type NONE when the counts make no play.
	private static int[] classify(int[] c, int n) {
		if (n == 2 && c[13] == 1 && c[14] == 1) {
			return new int[] {ROCKET, 14, -1, n};
		}
		int[][] sh = shapes(n);
		for (int i = 0; i < sh.length; i++) {
			int[] s = sh[i];
			// Counting down makes the first match the highest main rank. r >= s[2] - 1 keeps the
			// row's low end at rank 0, and a row's top never passes 11.
			for (int r = s[2] > 1 ? 11 : 14; fits(s, n) && r >= s[2] - 1; r--) {
				boolean ok = true;
				for (int x = 0; x < 15; x++) {
					// rest is what rank x has left after the row takes its cards. Ranks in the row
					// must hold exactly s[1], and pair wings need an even leftover, so four cards
					// can serve as two pairs.
					int rest = c[x] - (inRow(s, r, x) ? s[1] : 0);
					// wings are of other ranks than the row's
					ok &= rest >= 0 && (s[3] < 2 || rest % 2 == 0) && (rest == 0 || !inRow(s, r, x));
				}
				if (ok) {
					// Example, 3,3,3,4 with n = 4: no rank holds 4, rows are too short and TRIPLE
					// wants 3 cards, so TRIPLE_ONE (index 7) matches at r = 0 and returns {5, 0,
					// 7, 4}.
					return new int[] {s[0], r, i, n};
				}
			}
		}
		return new int[] {NONE, -1, -1, n};
	}

	// Same type and length with a higher main rank, a bomb over any other type, the rocket over all.
	private static boolean beats(int[] a, int[] b) {
		// A matching type also needs the same card count, so a 5-card straight never beats a
		// 6-card one; between two bombs the higher rank wins.
		return a[0] != NONE && b[0] != ROCKET && (a[0] == ROCKET || a[0] == BOMB && b[0] != BOMB
				|| a[0] == b[0] && a[3] == b[3] && a[1] > b[1]);
	}

	private static int effectiveRank(GameCard g) {
		return g.isLaizi && g.laiziSubstitute != -1 ? g.laiziSubstitute : g.rank;
	}

	private static int[] counts(GameCard[] cards, int n) {
		int[] c = new int[15];
		for (int i = 0; i < n; i++) {
			c[effectiveRank(cards[i])]++;
		}
		return c;
	}

	// The play to beat, or null when we lead freely.
	private int[] toBeat(boolean freeLead) {
		return freeLead || lastCardCount == 0 ? null : classify(counts(lastCards, lastCardCount), lastCardCount);
	}

	public int getCardsType(GameCard[] cards, int n) {
		return classify(counts(cards, n), n)[0];
	}

	public int getLaiziCardsType(LaiziCardsInfoData[] cards) {
		int[] c = new int[15];
		for (LaiziCardsInfoData d : cards) {
			c[d.islaizi == 1 ? d.replacelaizi : GameCard.getRank(d.originallaizi)]++;
		}
		return classify(c, cards.length)[0];
	}

	public LaiziCardsInfoData[] toLaiziCards(GameCard[] cards, int n) {
		LaiziCardsInfoData[] out = new LaiziCardsInfoData[n];
		for (int i = 0; i < n; i++) {
			out[i] = new LaiziCardsInfoData(cards[i].value, cards[i].isLaizi ? 1 : 0, effectiveRank(cards[i]));
		}
		return out;
	}

	/**
	 * vals holds the selected values with -1 holes.
	 */
	public boolean checkTakeOut(int[] vals, int n, boolean freeLead) {
		int[] c = new int[15];
		for (int v : vals) {
			if (v >= 0) {
				c[GameCard.getRank(v)]++;
			}
		}
		// n is used as given, not recounted from vals, and every card counts at its own rank here.
		int[] t = classify(c, n);
		int[] last = toBeat(freeLead);
		return t[0] != NONE && (last == null || beats(t, last));
	}

	/**
	 * The wildcards (cards of laiziRank) keep their own rank when the cards as they stand make a legal
	 * play beating the table; else they get the ranks that make the strongest such play. On success
	 * LaiziAI.cards holds the selected cards in order with those ranks.
	 */
	public boolean checkTakeOutWithLaizi(int[] vals, int n, boolean freeLead, int laiziRank) {
		int[] c = new int[15];
		int wild = 0;
		for (int v : vals) {
			if (v >= 0 && GameCard.getRank(v) == laiziRank) {
				wild++;
			} else if (v >= 0) {
				c[GameCard.getRank(v)]++;
			}
		}
		best = null;
		bestScore = -1;
		search(c, new int[wild], 0, 0, n, toBeat(freeLead), laiziRank);
		if (best == null) {
			Logger.log("[checkTakeOutWithLaizi] no play, wild=" + wild + "/n=" + n);
			return false;
		}
		List<LaiziCardsInfoData> play = new ArrayList<LaiziCardsInfoData>();
		// j steps through best as wildcards appear in vals, so the k-th selected wildcard gets the
		// k-th lowest substitute.
		int j = 0;
		for (int v : vals) {
			if (v >= 0) {
				boolean w = GameCard.getRank(v) == laiziRank;
				play.add(new LaiziCardsInfoData(v, w ? 1 : 0, w ? best[j++] : GameCard.getRank(v)));
			}
		}
		LaiziAI.cards = play.toArray(new LaiziCardsInfoData[0]);
		return true;
	}

	// Tries every rank set for the wildcards; their own rank, then bombs, then the highest main rank win.
	private void search(int[] c, int[] subs, int i, int from, int n, int[] last, int laizi) {
		if (i == subs.length) {
			int[] t = classify(c, n);
			// Example with laiziRank 5 and two wildcards: {5, 5} scores 200, a bomb at rank 7
			// scores 107 and a row ending at rank 9 scores 9. subs never decreases, so equal first
			// and last entries mean every entry equals laizi.
			int score = subs.length == 0 || subs[0] == laizi && subs[i - 1] == laizi ? 200 : t[0] == BOMB ? 100 + t[1] : t[1];
			// Strict > keeps the earliest of equal scores, which in this ascending walk is the
			// lowest set of ranks.
			if (t[0] != NONE && (last == null || beats(t, last)) && score > bestScore) {
				bestScore = score;
				best = subs.clone();
			}
			return;
		}
		// Starting each wildcard at the previous one's rank tries every multiset of ranks once:
		// two wildcards give 91 sets, not 169. Jokers are never assigned.
		for (int r = from; r < 13; r++) {
			subs[i] = r;
			c[r]++;
			search(c, subs, i + 1, r, n, last, laizi);
			c[r]--;
		}
	}

	private static List<GameCard> hand() {
		List<GameCard> h = new ArrayList<GameCard>();
		GameCard[] cards = GameState.getInstance().handCards;
		for (int i = 0; cards != null && i < cards.length; i++) {
			if (cards[i].state == 0 && cards[i].value < 54) {
				h.add(cards[i]);
			}
		}
		return h;
	}

	// Wildcards the play needs beyond the real cards; jokers cannot be stood for.
	private static int cost(int[] need, int[] real) {
		int k = 0;
		for (int x = 0; x < 15; x++) {
			// Example: need[2] = 2 with real[2] = 1 costs 1 wildcard. A missing joker adds 99, so
			// that need fails whenever there are fewer than 99 wildcards.
			k += need[x] <= real[x] ? 0 : x < 13 ? need[x] - real[x] : 99;
		}
		return k;
	}

	// The play of shape s with main rank r: its row, then wings from other ranks (real cards first).
	private static int[] build(int[] s, int r, int[] real, int wild) {
		int[] need = new int[15];
		for (int x = r - s[2] + 1; x <= r; x++) {
			need[x] = s[1];
		}
		int left = s[4];
		// Pair wings: pairs needing 0, 1, then 2 wildcards. Single wings: one per rank, more of a rank, wildcards.
		for (int p = 0; p < 3; p++) {
			for (int x = 0; x < 15; x++) {
				// Ranks in the row never take wings, and pair wings never use jokers. A pair wing
				// leaves need[x] above 0, so each rank gives at most one pair.
				while (left > 0 && !inRow(s, r, x) && (s[3] == 2 ? need[x] == 0 && x < 13 && Math.max(0, 2 - real[x]) == p
						: p == 0 ? need[x] == 0 && real[x] > 0 : p == 1 ? need[x] > 0 && need[x] < real[x] : need[x] == 0 && x < 13)) {
					need[x] += s[3];
					// Example, TRIPLE_ONE {5, 3, 1, 1, 1} at r = 5, with two real rank-5 cards,
					// one rank-1 card and one wildcard: the row costs 1, pass 0 adds the rank-1
					// card at no extra cost, and left reaches 0.
					if (cost(need, real) > wild) {
						need[x] -= s[3];
						break;
					}
					left--;
				}
			}
		}
		return left == 0 && cost(need, real) <= wild ? need : null;
	}

	// The plays the hand can make now, weakest first, each as a count per rank. laizi -1: no wildcards.
	private List<int[]> hints(boolean freeLead, int laizi) {
		int[] real = new int[15];
		int wild = 0;
		for (GameCard g : hand()) {
			if (g.rank == laizi) {
				wild++;
			} else {
				real[g.rank]++;
			}
		}
		int[] last = toBeat(freeLead);
		List<int[]> found = new ArrayList<int[]>();
		if (last == null) {
			for (int x = 0; x < 15; x++) {
				// On a free lead each rank offers all of its cards when there are 1 to 3 of them.
				// The wildcard rank counts its wildcards, and a rank of four is left to the bomb
				// loop.
				int k = real[x] + (x == laizi ? wild : 0);
				found.add(k > 0 && k < 4 ? build(new int[] {0, k, 1, 0, 0}, x, real, wild) : null);
			}
		} else if (last[0] != BOMB && last[2] >= 0) {
			int[] s = shapes(last[3])[last[2]];
			// A shaped table play is answered with its own shape and card count at each higher
			// main rank. The floor s[2] - 1 keeps the row's low end at rank 0 or above.
			for (int r = Math.max(last[1] + 1, s[2] - 1); r <= (s[2] > 1 ? 11 : 14); r++) {
				found.add(build(s, r, real, wild));
			}
		}
		for (int x = 0; x < 13; x++) {
			found.add(real[x] > 0 || x == laizi ? build(shapes(4)[1], x, real, wild) : null);
		}
		// A two-unit row ending at 14 needs one card each of ranks 13 and 14, and cost rejects it
		// unless both are real.
		found.add(build(new int[] {ROCKET, 1, 2, 0, 0}, 14, real, wild));
		List<int[]> plays = new ArrayList<int[]>();
		for (int[] need : found) {
			if (need != null) {
				int n = 0;
				for (int k : need) {
					n += k;
				}
				// Each need is classified again because it may form another type than the shape
				// that built it, as with the free-lead shapes that carry type 0.
				int[] t = classify(need, n);
				if (t[0] != NONE && (last == null || beats(t, last))) {
					plays.add(need);
				}
			}
		}
		return plays;
	}

	// Hand cards for a play: real cards of each rank first, then wildcards standing for it.
	private static LaiziCardsInfoData[] pick(int[] need, int laizi) {
		List<LaiziCardsInfoData> out = new ArrayList<LaiziCardsInfoData>();
		boolean[] used = new boolean[54];
		for (int x = 0; x < 15; x++) {
			int k = need[x];
			for (int p = 0; p < 2; p++) {
				for (GameCard g : hand()) {
					// Wildcards are taken only in pass 1, so one standing for its own rank is
					// still flagged as a wildcard.
					if (k > 0 && !used[g.value] && (p == 0 ? g.rank == x && x != laizi : g.rank == laizi)) {
						used[g.value] = true;
						k--;
						out.add(new LaiziCardsInfoData(g.value, g.rank == laizi ? 1 : 0, x));
					}
				}
			}
		}
		return out.toArray(new LaiziCardsInfoData[0]);
	}

	// Raises the hand cards of the play (15 above the resting Y) and lowers the rest.
	private static void pop(LaiziCardsInfoData[] play) {
		for (GameCard g : hand()) {
			g.isPopped = false;
			for (LaiziCardsInfoData d : play) {
				g.isPopped |= d.originallaizi == g.value;
			}
			g.posY = GameTableScene.handBaseY - (g.isPopped ? 15 : 0);
		}
	}

	public boolean canBeat() {
		return !hints(false, -1).isEmpty();
	}

	public boolean canBeatWithLaizi(boolean freeLead) {
		return !hints(freeLead, GameState.getInstance().laiziRank).isEmpty();
	}

	/**
	 * True when nothing in the hand beats the table, so the turn is passed without asking.
	 */
	public boolean checkAutoPass() {
		// Both branches pass freeLead false, but with lastCardCount 0 toBeat returns null, so an
		// empty table is treated like a free lead.
		return GameState.isLaiziMode() ? !canBeatWithLaizi(false) : !canBeat();
	}

	// Takes the hint at LaiziAI.searchIndex (cycling) as the tip to show.
	private boolean prepareTip(int laizi) {
		List<int[]> plays = hints(GameState.getInstance().freeLead, laizi);
		// The modulo wraps the cycle back to the weakest hint.
		tip = plays.isEmpty() ? null : pick(plays.get(LaiziAI.searchIndex % plays.size()), laizi);
		return tip != null;
	}

	public boolean canShowCards() {
		return prepareTip(-1);
	}

	/**
	 * useLaizi: wildcards may complete the hint.
	 */
	public boolean canShow(boolean useLaizi) {
		return prepareTip(useLaizi ? GameState.getInstance().laiziRank : -1);
	}

	public void autoShowCards() {
		if (tip != null) {
			pop(tip);
			LaiziAI.searchIndex++;
		}
	}

	public void showCards() {
		if (tip != null) {
			LaiziAI.cards = tip;
		}
		autoShowCards();
	}

	/**
	 * Groups by effective rank, larger groups first, then higher rank, then higher suit.
	 */
	public void sortTableCards(GameCard[] cards, int n) {
		// Counts are fixed before sorting, so 9,5,5,5 becomes 5,5,5,9 because the larger group
		// leads.
		final int[] c = counts(cards, n);
		Arrays.sort(cards, 0, n, (a, b) -> c[effectiveRank(a)] != c[effectiveRank(b)] ? c[effectiveRank(b)] - c[effectiveRank(a)]
				: effectiveRank(a) != effectiveRank(b) ? effectiveRank(b) - effectiveRank(a) : b.suit - a.suit);
	}

	/**
	 * Orders a seat's pile for drawing as the play notice does for its type.
	 */
	public void updateCards(GameCard[] pile, int n) {
		int t = getCardsType(pile, n);
		if (t == PAIRS || t == STRAIGHT || t == SINGLE || t == NONE || t == ROCKET) {
			// Grouped types (triples with wings, four with two, bombs) go to sortTableCards so
			// that the main group leads.
			GameCard.sortCards(pile, n, t == PAIRS ? 0 : t == STRAIGHT ? 4 : 1);
		} else {
			sortTableCards(pile, n);
		}
	}

	// Forgets the last play: its count and wildcard marks.
	public void clearLastCards() {
		// All 20 holders lose their marks, not only the counted ones, so no old substitute carries
		// into the next play.
		lastCardCount = 0;
		for (GameCard g : lastCards) {
			g.isLaizi = false;
			g.laiziSubstitute = -1;
		}
	}

	// Blanks the holders of the last play (value 54).
	public void clearLastCardsView() {
		for (GameCard g : lastCards) {
			g.resetValue(54);
			g.laiziValue = -1;
		}
	}

	public void clearSelection() {
		pop(new LaiziCardsInfoData[0]);
	}

	public void clearTips() {
		LaiziAI.searchIndex = 0;
		tip = null;
	}

	public void resetHand() {
		actionDone = false;
		clearTips();
	}

	public void release() {
		LaiziAI.cards = new LaiziCardsInfoData[0];
		tip = null;
	}

	public void reset() {
		clearLastCards();
		clearLastCardsView();
		resetHand();
	}

	public String getCardName(int value) {
		if (value < 0 || value > 53) {
			return String.valueOf(value);
		}
		// Example: 14 gives suit index 1 and rank index 1, the 4; 52 and 53 are the two jokers.
		return value == 52 ? "小王" : value == 53 ? "大王" : SUITS[value / 13] + RANKS[value % 13];
	}
}
