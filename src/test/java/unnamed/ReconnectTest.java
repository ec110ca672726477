/*
 * Checks reconnection on an 800×480 landscape mdpi screen. One test breaks the hall link four
 * times and expects it back each time. The other plays a game to our turn and adds a stray card to
 * the hand. It then drops the game link, and after the server's sync it expects the table restored
 * exactly and the hand played through to a win. Controls are addressed by index through
 * table.control, and the shown helpers read what is on screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.waitFor;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game link drops mid-hand: the client reconnects, the server's sync restores the table and the hand goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ReconnectTest {
	private OGWorld world;
	private GameTableScene table;

	/** The values of a row of cards on the table, in order. */
	private static List<Integer> shown(GameCard[] cards) {
		List<Integer> values = new ArrayList<Integer>();
		for (GameCard c : cards) {
			if (c.state == 0 && c.sprite != null && c.sprite.visible && c.sprite.getParent() != null) {
				values.add(c.value);
			}
		}
		return values;
	}

	private boolean shown(int control) {
		return table.control(control).visible;
	}

	private void tap(int control) {
		SpriteNode c = table.control(control);
		// The tap lands 10 px inside the control's top-left corner and goes through the harness,
		// not a direct call on the control.
		Harness.tap(world, c.getX() + 10, c.getY() + 10);
	}

	@Test
	public void theHallLinkComesBackAfterEveryBreak() throws Exception {
		world = Harness.lobby();
		stubs.Account a = stubs.Account.get(UserInfo2.getAccountName());
		// more breaks than the three retries in a row: each sign-in that comes back starts the count again
		for (int i = 0; i < 4; i++) {
			waitFor(() -> stubs.HallServer.linked(a));
			// The link is dropped only once it is up, and the loop waits for it to come back
			// before the next drop.
			stubs.HallServer.dropLink(a);
			waitFor(() -> stubs.HallServer.linked(a));
		}
	}

	@Test
	public void aDroppedGameLinkIsSyncedAndTheHandGoesOn() throws Exception {
		world = Harness.lobby();
		table = GameController.getInstance().getTable();
		table.release();
		Harness.sitDown(world, R.id.lobby_choose_happy, R.id.lobby_happy_room1);
		GameState gs = GameState.getInstance();
		// we neither call nor grab: a bot is lord and leads, then the turn is ours
		while (!shown(7)) {
			waitFor(() -> shown(2) || shown(4) || shown(7));
			// Control 2 is chosen before 4, and 7 ends the loop. After tapping 2 or 4, the loop
			// waits for it to hide, so the same prompt is not tapped twice.
			int no = shown(2) ? 2 : shown(4) ? 4 : 7;
			if (no != 7) {
				tap(no);
				waitFor(() -> !shown(no));
			}
		}
		// we pass once: when the turn is ours again, the other bot has passed (不出) after the lord's lead
		tap(12);
		waitFor(() -> shown(7));
		waitFor(() -> shown(gs.resCards).size() == 3);
		// With seats 0, 1 and 2, the third seat is 3 − lord − self: a lord in seat 2 and self in
		// seat 0 give the other player seat 1.
		int lord = gs.lordSeat, multiple = gs.getGameTimes(), other = 3 - lord - gs.getSelfSeatId();
		List<Integer> hand = shown(gs.handCards), bottom = shown(gs.resCards);
		// We are not the lord, so the hand holds 17 cards before the bottom cards are given out.
		assertEquals(17, hand.size());
		// the lord's lead, the play to beat
		assertEquals(1, Session.getInstance().lastCardCount);
		int lead = Session.getInstance().lastCards[0].value;

		// a card the server took while its notice was lost with the link
		gs.handCards[17].createCard(53, 1f);
		stubs.GameServer.dropLink(GameConfig.userId);
		waitFor(() -> !table.netTip.isEmpty());
		// Reconnection is done when the network tip has appeared, then cleared with tipShown set.
		waitFor(() -> gs.tipShown && table.netTip.isEmpty());
		// restored: our hand, the lord, its lead on the table, the bottom cards, and our turn to follow
		assertEquals(hand, shown(gs.handCards));
		assertEquals(17, table.seats[1].cards);
		assertEquals(17, Arrays.stream(gs.handCards).filter(c -> c.state == 0).count());
		assertEquals(Arrays.asList(lead), shown(gs.piles[lord]));
		assertTrue(table.seats[gs.getSeatRelation(other)].pass);
		// the lead is the play to beat again: the hint offers only higher cards
		assertEquals(1, Session.getInstance().lastCardCount);
		assertEquals(lead, Session.getInstance().lastCards[0].value);
		tap(9);
		// The hint must raise at least one card, and every raised card must rank above the lead's
		// rank.
		assertTrue(Arrays.stream(gs.handCards).anyMatch(c -> c.isPopped)
				&& Arrays.stream(gs.handCards).allMatch(c -> !c.isPopped || c.rank > GameCard.getRank(lead)));
		assertEquals(bottom, shown(gs.resCards));
		assertTrue(table.seats[gs.getSeatRelation(lord)].lord);
		assertFalse(table.seats[1].lord);
		assertEquals(18, gs.getPlayerById(lord).getPosition());
		assertEquals(multiple, table.multiple);
		assertTrue(shown(7) && shown(9) && shown(12));
		assertFalse(table.seats[1].trust);

		// the hand goes on to its end
		PlayerInfo me = gs.getSelfPlayer();
		while (!table.resultShown) {
			// Each round taps hint then play and waits for our card count to drop, or for the
			// result to show, before the next round.
			int left = me.getPosition();
			waitFor(() -> shown(9) || table.resultShown);
			if (!table.resultShown) {
				tap(9);
				tap(7);
				waitFor(() -> me.getPosition() < left || table.resultShown);
			}
		}
		// Playing the hint every turn from this position ends in a win, and controls 14 and 15 are
		// shown with the result.
		assertEquals("胜利", table.resultTitle);
		assertTrue(shown(14) && shown(15));
	}
}
