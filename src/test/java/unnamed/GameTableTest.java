/*
 * Drives the card table end to end through window touches and looper idling: Harness.lobby signs
 * in, sitDown enters a room and waits for the deal, and each test then taps controls by number and
 * waits for the replies of other threads. hand() reads the cards we still hold from GameState,
 * shown() reads a control's visibility, and the tap overloads turn a control, a card or a camera
 * point into a touch. The tests cover a whole hand up to the result and a rematch, card touches
 * and the player panel, trust, chat and the review prop, leaving the table, and the laizi mode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.idle;
import static unnamed.Harness.pass;
import static unnamed.Harness.waitFor;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The table, reached as the program does: signed in by the hall, a lobby room seats us and the game stand-in deals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameTableTest {
	private OGWorld world;
	private GameTableScene table;

	/** Signed in by the hall, in the lobby. */
	@Before
	public void signIn() throws Exception {
		world = Harness.lobby();
		// freshProcess resets HallController and EventBus but not GameController, so this table
		// survives from one test to the next.
		table = GameController.getInstance().getTable();
		table.release(); // the table of an earlier test
	}

	/** Into the first room of a mode: seated and dealt, the calling begins. */
	private void sitDown(int mode, int room) throws Exception {
		Harness.sitDown(world, mode, room);
		// Every test starts from a 17-card hand, checked here once for all of them.
		assertEquals(17, hand().size());
	}

	private static List<GameCard> hand() {
		List<GameCard> cards = new ArrayList<GameCard>();
		// A card counts as held only while untaken (state 0), with a visible sprite still attached
		// to a parent; a null array before the deal gives an empty list, and the order is that of
		// handCards.
		GameCard[] held = GameState.getInstance().handCards;
		for (GameCard c : held == null ? new GameCard[0] : held) {
			if (c.state == 0 && c.sprite != null && c.sprite.visible && c.sprite.getParent() != null) {
				cards.add(c);
			}
		}
		return cards;
	}

	private boolean shown(int id) {
		// The tests read the controls by number: 1 and 3 call or grab, 5 and 6 show the hand or
		// not, 7 plays and 9 hints.
		return table.control(id).visible;
	}

	private void tap(float x, float y) {
		Harness.tap(world, x, y);
	}

	private void tap(int control) {
		SpriteNode c = table.control(control);
		// The point 10 right and 10 down of a control's top-left corner falls inside it.
		tap(c.getX() + 10, c.getY() + 10);
	}

	private void tap(GameCard card) {
		// A point 4 right and 40 down of the card's position, near its left edge.
		tap(card.posX + 4, card.posY + 40);
	}

	/** Calls or grabs until we are the lord, then shows the hand or declines to. */
	private void becomeLord(boolean show) throws InterruptedException {
		// Either a call (1) or grab (3) choice appears, or 5 is already up, in which case no
		// choice is tapped.
		waitFor(() -> shown(1) || shown(3) || shown(5));
		if (!shown(5)) {
			tap(shown(1) ? 1 : 3);
		}
		// Twenty cards means the bottom cards have joined our 17.
		waitFor(() -> shown(5) && hand().size() == 20);
		tap(show ? 5 : 6);
		// Play (7) coming up means the lead is ours; after showing, the wait also covers the self
		// player's isPassed flag.
		waitFor(() -> shown(7) && (!show || GameState.getInstance().getSelfPlayer().isPassed));
	}

	@Test
	public void aWholeHandFromTheSeatToTheResult() throws Exception {
		sitDown(R.id.lobby_choose_happy, R.id.lobby_happy_room1);
		// seated and dealt: each seat holds 17 cards and shows its coins
		for (GameTableScene.Seat seat : table.seats) {
			assertFalse(seat.name.isEmpty());
			assertEquals(17, seat.cards);
			assertNotEquals("0", seat.coins);
		}
		for (GameCard bottom : GameState.getInstance().resCards) {
			assertEquals(54, bottom.value);
			assertTrue(bottom.sprite.visible);
		}
		List<GameCard> dealt = hand();
		// Cards run high to low by rank and left to right on screen, so get(0) is the highest card
		// and the last one the lowest.
		for (int i = 1; i < dealt.size(); i++) {
			assertTrue(dealt.get(i - 1).rank >= dealt.get(i).rank);
			assertTrue(dealt.get(i - 1).posX < dealt.get(i).posX);
		}
		// Saved to prove later that the result changes our coins.
		long coins = UserInfo2.user.coin;

		becomeLord(true);
		int shownMultiple = table.multiple; // 2 for the lord, 2 for the shown hand, 2 for a grab
		assertTrue(table.seats[1].lord);
		assertFalse(shown(12));
		// Kept to look our player up again once the hand is out.
		int self = GameState.getInstance().getSelfSeatId();

		// a refused play shows its hint and sends nothing
		List<GameCard> cards = hand();
		// The highest and lowest cards differ in rank, so together they form no legal type.
		GameCard high = cards.get(0), low = cards.get(cards.size() - 1);
		tap(high);
		tap(low);
		assertTrue(high.isPopped && low.isPopped);
		// Refused: the error hint shows, and pass lets 200 ms go by on both clocks to prove
		// nothing leaves, so we still hold 20 cards and getPosition, which tracks the cards we
		// have left, stays at 20.
		tap(7);
		assertEquals(OGWorld.instance.getString(R.string.game_tip_error_card_type), table.hint);
		pass(200);
		assertEquals(20, hand().size());
		assertEquals(20, GameState.getInstance().getSelfPlayer().getPosition());
		assertTrue(shown(7));

		// a legal single is played and taken: both others pass and we lead again
		tap(400, 200);
		assertFalse(high.isPopped || low.isPopped);
		tap(low);
		tap(7);
		// Play shows again only after both others have passed and the lead is back with us.
		waitFor(() -> hand().size() == 19 && shown(7));
		assertEquals(19, GameState.getInstance().getSelfPlayer().getPosition());
		// Our seat's card count follows the play.
		assertEquals(19, table.seats[1].cards);
		assertFalse(hand().contains(low));
		assertFalse(shown(12));

		// the hint picks each lead until the hand is out
		PlayerInfo me = GameState.getInstance().getSelfPlayer();
		while (!table.resultShown) {
			// left is captured in each round, so each wait compares with the count before that
			// round's play.
			int left = me.getPosition();
			// Waits until the hint can be pressed with the hand settled at left cards, or until
			// the result arrives.
			waitFor(() -> shown(9) && hand().size() == left || table.resultShown);
			if (table.resultShown) {
				break;
			}
			tap(9);
			// The hint must raise at least one card before play is pressed.
			assertTrue(hand().stream().anyMatch(c -> c.isPopped));
			tap(7);
			// The play counts as taken once our count drops.
			waitFor(() -> me.getPosition() < left || table.resultShown);
		}
		// Controls 14 and 15 come with the result panel, and its fourth line carries the
		// multiples.
		assertTrue(shown(14) && shown(15));
		assertEquals("胜利", table.resultTitle);
		assertEquals(4, table.result.size());
		// the result's multiple: the table's, each bomb or rocket since (2^n), and the spring (the bots never follow)
		Matcher multiples = Pattern.compile("倍数 (\\d+)（2\\^(\\d+)），炸弹 \\d+，抢地主 (\\d+)").matcher(table.result.get(3));
		assertTrue(multiples.find());
		// Shift binds looser than +, so this is shownMultiple << (n + 1), the extra 1 being the
		// spring: shownMultiple 4 with one bomb gives 4 << 2 = 16.
		assertEquals(shownMultiple << Integer.parseInt(multiples.group(2)) + 1, Integer.parseInt(multiples.group(1)));
		// shownMultiple is 4 without a grab (2 × 2) and 8 with one, so its trailing zeros minus 2
		// give the grab count, 0 or 1.
		assertEquals(Integer.numberOfTrailingZeros(shownMultiple) - 2, Integer.parseInt(multiples.group(3)));
		assertNotEquals(coins, UserInfo2.user.coin);
		assertEquals(String.valueOf(UserInfo2.user.coin), table.seats[1].coins);
		// Our hand is out: no cards left.
		assertEquals(0, GameState.getInstance().getPlayerById(self).getPosition());

		// again: a new hand at the same table
		tap(14);
		// The tap closes the result at once, while the new deal arrives later.
		assertFalse(table.resultShown);
		waitFor(() -> hand().size() == 17 && (shown(1) || shown(3)));
		// We stay at the same table, since GameController is still among the fragments.
		assertTrue(world.controller.fragments.contains(GameController.getInstance()));
	}

	@Test
	public void touchesRaiseAndLowerCardsAndOpenThePlayerPanel() throws Exception {
		sitDown(R.id.lobby_choose_happy, R.id.lobby_happy_room1);
		List<GameCard> cards = hand();
		// Four neighbours from the middle of the hand, so the drag and the swipe below cross them
		// in order.
		GameCard a = cards.get(2), b = cards.get(3), c = cards.get(4), d = cards.get(5);
		tap(a);
		assertTrue(a.isPopped);
		// A raised card sits 15 above handBaseY.
		assertEquals(GameTableScene.handBaseY - 15, (int) a.sprite.getY());
		tap(a);
		assertFalse(a.isPopped);
		// a drag along the hand turns the run over
		tap(a);
		// Touch actions are 0 down, 2 move and 1 up: press on b, move to d, lift.
		Harness.touch(world, 0, b.posX + 4, b.posY + 40);
		Harness.touch(world, 2, b.posX + 4, b.posY + 40);
		Harness.touch(world, 2, d.posX + 4, d.posY + 40);
		Harness.touch(world, 1, d.posX + 4, d.posY + 40);
		// b to d flip from down to raised, and a, already raised, stays raised.
		assertTrue(a.isPopped && b.isPopped && c.isPopped && d.isPopped);
		// a tap on the bare table lowers them all
		tap(400, 150);
		assertTrue(hand().stream().noneMatch(x -> x.isPopped));
		assertEquals(GameTableScene.handBaseY, (int) d.sprite.getY());
		// a swipe up then along raises a run
		Harness.touch(world, 0, a.posX + 4, a.posY + 40);
		Harness.touch(world, 2, a.posX + 4, a.posY - 30);
		Harness.touch(world, 2, c.posX + 4, a.posY - 30);
		Harness.touch(world, 1, c.posX + 4, a.posY - 30);
		assertTrue(a.isPopped && b.isPopped && c.isPopped);
		// After the lift, neither drag flag is left set.
		assertFalse(d.isPopped || table.isCardPopped || table.isDragging);
		tap(b);
		assertFalse(b.isPopped);
		// the left seat's avatar opens its player panel; a tap closes it
		tap(20);
		assertEquals(table.seats[0].name, ((android.widget.TextView) world.findViewById(R.id.infopanel_title)).getText().toString());
		assertTrue(table.getInfoPanel() != null);
		world.findViewById(R.id.infopanel_root).performClick();
		// Idling lets the panel's close run before it is checked to be gone.
		idle(50);
		assertTrue(table.getInfoPanel() == null);
	}

	@Test
	public void trustGoesOnAndOff() throws Exception {
		sitDown(R.id.lobby_choose_happy, R.id.lobby_happy_room1);
		// Lord without showing, so the lead is ours with 20 cards.
		becomeLord(false);
		// Control 10 opens the exit panel, whose trust button turns trust on.
		tap(10);
		world.findViewById(R.id.exitpanel_trust).performClick();
		waitFor(() -> table.seats[1].trust);
		assertTrue(shown(13));
		// While trust is on, control 13 shows in place of play (7) and hint (9).
		assertFalse(shown(7) || shown(9));
		// the server plays for us, and our touches do nothing meanwhile
		GameCard card = hand().get(0);
		// A card tap while trusted does not raise the card.
		tap(card);
		assertFalse(card.isPopped);
		// Our count dropping below 20 shows that a card was played without our touch.
		waitFor(() -> GameState.getInstance().getSelfPlayer().getPosition() < 20);
		// Tapping 13 ends trust, and play and hint come back.
		tap(13);
		waitFor(() -> !table.seats[1].trust);
		assertFalse(shown(13));
		waitFor(() -> shown(7) && shown(9));
		int left = GameState.getInstance().getSelfPlayer().getPosition();
		// 2000 ms pass on both clocks with our lead open, and the count must not move: no
		// automatic play follows the end of trust.
		pass(2000);
		assertEquals(left, GameState.getInstance().getSelfPlayer().getPosition());
	}

	@Test
	public void chatEmotionsAndTheReviewProp() throws Exception {
		sitDown(R.id.lobby_choose_happy, R.id.lobby_happy_room1);
		// the chat panel: each choice's view id is that of its text
		String phrase = world.getString(R.string.chat_message2);
		// Control 17 opens the chat panel; pressing a phrase closes the panel and puts the phrase
		// over our seat.
		tap(17);
		Harness.press(world, R.string.chat_message2);
		assertTrue(world.findViewById(R.id.chatpanel) == null);
		waitFor(() -> phrase.equals(table.seats[1].chat));
		// The newest chat history entry pairs our name with the phrase.
		ChatEntry said = ChatHistory.getInstance().getMessages().get(ChatHistory.getInstance().getMessages().size() - 1);
		assertEquals(table.seats[1].name + "：" + phrase, said.sender + "：" + said.text);
		tap(17);
		// The fourth animation choice gives emotion 3.
		Harness.press(world, R.string.chat_animation_name4);
		waitFor(() -> table.seats[1].emotion == 3);
		// After 3.5 s, the bubble is cleared to "" and the emotion to -1.
		idle(3500);
		assertEquals("", table.seats[1].chat);
		assertEquals(-1, table.seats[1].emotion);
		// the review prop, bought from the props panel, shows the cards played so far
		becomeLord(false);
		// With 20 cards sorted high to low, index 19 is the lowest, a legal single.
		GameCard low = hand().get(19);
		int played = low.value;
		tap(low);
		tap(7);
		waitFor(() -> hand().size() == 19 && shown(7));
		// The stubs account is given 1000 beans before event 16711701 is posted, after which the
		// review shows.
		stubs.Account.get(UserInfo2.getAccountName()).beans = 1000;
		EventBus.getInstance().post(16711701);
		// Once open, the review holds four children, and the fourth is the card we played.
		waitFor(() -> table.reviewShown && table.reviewOwner.size() == 4);
		CardSprite reviewed = (CardSprite) table.reviewOwner.get(3);
		assertEquals(played, reviewed.index);
		assertTrue(reviewed.visible);
		// Control 16 closes the review, and the played card's sprite leaves it, bringing it back
		// to three.
		tap(16);
		assertFalse(table.reviewShown);
		assertEquals(3, table.reviewOwner.size());
	}

	@Test
	public void leavingReturnsToTheLobby() throws Exception {
		sitDown(R.id.lobby_choose_happy, R.id.lobby_happy_room1);
		// Back is sent only once the game is on top, so it reaches the table.
		waitFor(() -> world.controller.top() == GameController.getInstance());
		Harness.back(world);
		// The confirm box's left button leaves the table.
		world.findViewById(R.id.msgbox_ok_button_left).performClick();
		waitFor(() -> world.controller.top() == HallController.getInstance());
		assertFalse(world.controller.fragments.contains(GameController.getInstance()));
		assertEquals(0x110000, AppConfig.getCurrentScreen());
		waitFor(() -> Harness.inLobby(world));
		assertTrue(hand().isEmpty());
		// Leaving stops the background music and sets gameStatus to 16.
		assertFalse(SoundManager.backgroundMusic.isPlaying());
		assertEquals(16, GameState.getInstance().gameStatus);
		// the lobby takes touches again: a room seats us anew
		sitDown(R.id.lobby_choose_happy, R.id.lobby_happy_room1);
	}

	@Test
	public void theLaiziFliesInAndTurnsOurLaiziCards() throws Exception {
		sitDown(R.id.lobby_choose_laizi, R.id.lobby_laizi_room1);
		assertTrue(GameState.isLaiziMode());
		becomeLord(false);
		int laizi = GameState.getInstance().laiziRank;
		waitFor(() -> !table.laizi.isEmpty());
		// laiziRank indexes the ranks from 3 up to 2: rank 0 is "3", rank 11 is "A" and rank 12 is
		// "2".
		assertEquals(new String[] {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"}[laizi], table.laizi);
		// The fly-in has finished: its animation and effect are hidden, and the card rests at
		// targetX, scaled to 0.38.
		assertFalse(table.aspMagicAnim.visible || table.effectSprite.visible);
		assertEquals(table.targetX, table.spMagicCard.getX(), 0.01);
		assertEquals(0.38f, table.spMagicCard.getScale(), 0.001);
		List<GameCard> cards = hand();
		assertEquals(20, cards.size());
		boolean others = false;
		for (GameCard c : cards) {
			// Exactly the cards of the laizi rank are marked.
			assertEquals(c.rank == laizi, c.isLaizi);
			assertFalse(c.isLaizi && others); // laizi cards lead the hand
			others |= !c.isLaizi;
		}
		// Hint then play must be accepted with the laizi cards in hand.
		tap(9);
		tap(7);
		waitFor(() -> GameState.getInstance().getSelfPlayer().getPosition() < 20);
	}
}
