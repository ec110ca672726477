// Stand-in for the game's table server: deals a shuffled deck, runs calling, grabbing and play with two
// bots (each acts a short pause after its turn comes, as a player would: they call, never grab, pass when
// following and lead their lowest single), takes any play the client sends without checking card rules, and
// settles the hand when a seat runs out of cards, at the multiple that grabs, a shown hand, bombs, the rocket and
// a spring doubled. A trusted player's seat is played a moment after its turn
// comes; the review prop gets the cards played so far.
// A player who enters again during a hand (after a dropped link) is sent the hand as it stands.
package stubs;

import static stubs.TcpListener.parse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubs.TcpListener.Client;
import unnamed.*;

public final class GameServer {
	private static final int THINK = 15, TASK_GAMES = 10;
	private static final String[] BOTS = { "阿福", "小翠", "老王", "大牛" };
	private static final Random random = new Random();
	private static final int BOT_MS = 300, TRUST_MS = 1500;
	private static final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "table");
		t.setDaemon(true);
		return t;
	});
	/** Tables waiting for or in play, by the user id of their player. */
	static final Map<String, Table> tables = new ConcurrentHashMap<String, Table>();

	static final class Table {
		private static final int CALL = 0, GRAB = 1, PLAY = 2, OVER = 3;
		final Account[] seats = new Account[3];
		final int self = random.nextInt(3);
		final RoomServer.Level room;
		final List<List<Integer>> hands = new ArrayList<List<Integer>>();
		final List<Integer> bottom = new ArrayList<Integer>(), played = new ArrayList<Integer>();
		/** Each seat's play since its turn last came: null none, empty a pass. */
		final CardList[] onTable = new CardList[3];
		final boolean[] grabbed = new boolean[3];
		/** Each seat's plays (not passes) in this hand, for the spring. */
		final int[] plays = new int[3];
		Client client;
		volatile boolean trusted;
		boolean shown, waiting;
		int stage, turn, lord, grabsLeft, lastSeat, laiziCard, first, caller, grabs, bombs;

		Table(Account player, RoomServer.Level room) {
			this.room = room;
			for (int s = 0, b = random.nextInt(BOTS.length); s < 3; s++) {
				if (s == self) {
					seats[s] = player;
				} else {
					Account bot = seats[s] = Account.get("robot" + b);
					bot.setUserId("robot" + b);
					bot.nickName = BOTS[b];
					bot.coins = Math.max(bot.coins, 100000);
					b = (b + 1) % BOTS.length;
				}
			}
			tables.put(player.userId, this);
		}

		StartGameReq startMessage() {
			StartGameReqBuilder b = StartGameReq.newBuilder().setRoomId(room.id).setUserId(seats[self].userId)
					.setGameHost(Servers.get("host")).setGamePort(Servers.port("game_port")).setScore(room.base);
			for (int s = 0; s < 3; s++) {
				Account a = seats[s];
				int done = Math.min(TASK_GAMES, a.roomGames.getOrDefault(room.id, 0));
				b.addPlayer(PlayerMessage.newBuilder().setUserId(a.userId).setSeat(s).setTitle(a.nickName).setRounds(s % 2 + 1)
						.setWinCount(a.wins).setDrawCount(0).setLossCount(a.losses).setStreak(a.streak)
						.setSide(s == self ? 1 : s == (self + 2) % 3 ? 0 : 2).setAvatar(s).setTotalGold(a.coins).setBestScore(a.coins)
						.setCompleteCount(done).setAllCount(TASK_GAMES).build());
			}
			return b.build();
		}

		void deal() throws IOException {
			List<Integer> deck = new ArrayList<Integer>();
			for (int v = 0; v < 54; v++) {
				deck.add(v);
			}
			Collections.shuffle(deck, random);
			hands.clear();
			for (int s = 0; s < 3; s++) {
				hands.add(new ArrayList<Integer>(deck.subList(s * 17, s * 17 + 17)));
				Collections.sort(hands.get(s));
			}
			bottom.clear();
			bottom.addAll(deck.subList(51, 54));
			played.clear();
			stage = CALL;
			grabs = bombs = 0;
			Arrays.fill(plays, 0);
			first = turn = random.nextInt(3);
			caller = -1;
			shown = false;
			Arrays.fill(onTable, null);
			Arrays.fill(grabbed, false);
			laiziCard = room.category == 3 ? random.nextInt(13) : 0;
			status(1);
			DealCardNtfBuilder d = DealCardNtf.newBuilder().setFirstSeat(turn).setCallType(CallTypeResult.CALL_TYPE_CALL_GRAB)
					.setGameType(gameType()).setBaseScore(room.base);
			for (int s = 0; s < 3; s++) {
				d.addSeatInfo(PlayerSeatInfo.newBuilder().setTimeThink(THINK)
						.setHandCards(cards(s == self ? hands.get(s) : new ArrayList<Integer>())).build());
			}
			client.send(25415, d.build());
			status(3);
			client.send(25427, SetCallLordNtf.newBuilder().setSeat(turn).setNextSeat(turn).setTimeThink(THINK).build());
			bots();
		}

		synchronized void call(int seat, boolean yes) throws IOException {
			turn = (seat + 1) % 3;
			if (yes) {
				lord = caller = seat;
				stage = GRAB;
				grabsLeft = 2;
			}
			client.send(25425, CallLordNtf.newBuilder().setSeat(seat)
					.setCallResult(yes ? CallLordResult.CALL_LORD_TRUE : CallLordResult.CALL_LORD_PASS).setNextSeat(turn)
					.setTimeThink(THINK).build());
		}

		synchronized void grab(int seat, boolean yes) throws IOException {
			grabbed[seat] = yes;
			if (yes) {
				lord = seat;
				grabs++;
			}
			turn = --grabsLeft > 0 ? (seat + 1) % 3 : lord;
			// after the last grab no seat is asked (-1); the lord then leads
			client.send(25426, GrabLordNtf.newBuilder().setSeat(seat)
					.setGrabResult(yes ? GrabLordResult.GRAB_LORD_TRUE : GrabLordResult.GRAB_LORD_PASS)
					.setNextSeat(grabsLeft > 0 ? turn : -1).setTimeThink(THINK).build());
			if (grabsLeft == 0) {
				hands.get(lord).addAll(bottom);
				Collections.sort(hands.get(lord));
				stage = PLAY;
				lastSeat = lord;
				client.send(25418, SetLordNtf.newBuilder().setLordSeat(lord).setTimeThink(THINK).setBottomCards(cards(bottom))
						.setBaseMultiple(multiple()).setLaiziCard(laiziCard).build());
				status(6);
			}
		}

		synchronized void play(int seat, CardList played) throws IOException {
			List<Integer> hand = hands.get(seat);
			for (int v : played.getCardList()) {
				hand.remove(Integer.valueOf(v));
			}
			this.played.addAll(played.getCardList());
			if (played.getCount() > 0) {
				lastSeat = seat;
				plays[seat]++;
			}
			if (bombOrRocket(played)) {
				bombs++;
			}
			turn = hand.isEmpty() ? 3 : (seat + 1) % 3;
			onTable[seat] = played;
			if (turn < 3) {
				onTable[turn] = null;
			}
			client.send(25419, TakeoutCardNtf.newBuilder().setSeat(seat).setNextSeat(turn).setTimeThink(THINK).setCards(played)
					.setMultiple(multiple()).build());
			if (hand.isEmpty()) {
				settle(seat);
			}
		}

		/** A bot seat acts after a pause, the player's seat while trusted after a moment, until the player is to act. */
		synchronized void bots() {
			if (!waiting && stage != OVER && (turn != self || trusted)) {
				waiting = true;
				later.schedule(this::nextTurn, turn != self ? BOT_MS : TRUST_MS, TimeUnit.MILLISECONDS);
			}
		}

		private synchronized void nextTurn() {
			waiting = false;
			try {
				if (stage != OVER && (turn != self || trusted)) {
					act();
					bots();
				}
			} catch (IOException e) {
				// the player has gone
			}
		}

		private void act() throws IOException {
			if (stage == CALL) {
				call(turn, true);
			} else if (stage == GRAB) {
				grab(turn, false);
			} else {
				CardListBuilder b = CardList.newBuilder();
				if (lastSeat == turn) {
					b.addCard(Collections.min(hands.get(turn), (x, y) -> rank(x) - rank(y)));
				}
				play(turn, b.build());
			}
		}

		/** The hand as it stands, for a player back after a dropped link; the others' cards as -1. */
		synchronized void sync() throws IOException {
			boolean play = stage == PLAY;
			SyncDataNtfBuilder b = SyncDataNtf.newBuilder().setSyncInfo(SyncDataInfo.newBuilder().setStatus(play ? 6 : 3)
					.setLordSeat(play ? lord : -1).setCurrentSeat(turn).setCallType(CallTypeResult.CALL_TYPE_CALL_GRAB)
					.setCallScore(CallScoreResult.CALL_SCORE_1).setFirstSeat(first).setGameType(gameType())
					.setLaiziCard(play ? laiziCard : -1).setBaseMultiple(1).setMultiple(multiple()).build())
					.setBottomCards(cards(play ? bottom : Arrays.asList(54, 54, 54)))
					.setLastCards(play && lastSeat != turn ? onTable[lastSeat] : CardList.getDefaultInstance());
			for (int s = 0; s < 3; s++) {
				List<Integer> hand = new ArrayList<Integer>(hands.get(s));
				if (s != self) {
					Collections.fill(hand, -1);
				}
				CardList put = onTable[s];
				b.addSeatInfo(PlayerSeatInfo.newBuilder().setTrustState(s == self && trusted ? TrustState.MANUAL_TRUST_BY_PLAYER : TrustState.UN_TRUST)
						.setTimeThink(THINK).setCallLord(s == caller ? CallLordResult.CALL_LORD_TRUE : CallLordResult.CALL_LORD_NULL)
						.setGrabLord(grabbed[s] ? GrabLordResult.GRAB_LORD_TRUE : GrabLordResult.GRAB_LORD_NO_QUA).setHandCards(cards(hand))
						.setTableCards(TableCards.newBuilder().setCards(put == null ? CardList.getDefaultInstance() : put).build())
						.setPassFlag(put == null ? TableCardTypeResult.TABLE_CARD_TYPE_NULL : put.getCount() == 0
								? TableCardTypeResult.TABLE_CARD_TYPE_PASS : TableCardTypeResult.TABLE_CARD_TYPE_NORMAL)
						.setShowCard(s == self && shown ? 1 : 0).setTalkState(1).build());
			}
			client.send(25422, b.build());
			bots();
		}

		/** What the hand is played for so far: doubled by each grab, the shown hand and each bomb or rocket. */
		int multiple() {
			return 1 << grabs + bombs + (shown ? 1 : 0);
		}

		GameTypeResult gameType() {
			return room.category == 3 ? GameTypeResult.GAME_TYPE_LAIZI : GameTypeResult.GAME_TYPE_NORMAL;
		}

		/** The review prop: the cards played so far in this hand. */
		synchronized void review() throws IOException {
			ShowTakeoutCardsReqBuilder b = ShowTakeoutCardsReq.newBuilder();
			for (int v : played) {
				b.addCard(v);
			}
			client.send(25441, b.build());
		}

		private void settle(int winner) throws IOException {
			stage = OVER;
			tables.remove(seats[self].userId);
			status(8);
			// a spring: the lord wins before either farmer plays, or a farmer wins after the lord's first play alone
			boolean spring = winner == lord ? plays[(lord + 1) % 3] + plays[(lord + 2) % 3] == 0 : plays[lord] == 1;
			int multiple = multiple() * (spring ? 2 : 1);
			// the parts' product is the multiple: the bombs' and rocket's doublings first, then grabs, shown hand, spring
			GameResultNtfBuilder r = GameResultNtf.newBuilder().setLordSeat(lord).setWinSeat(winner)
					.setMultiples(Multiples.newBuilder().setMultiple(1 << bombs).setCallMultiple(1).setRoomMultiple(1)
							.setBombMultiple(1).setShowCardMultiple(shown ? 2 : 1).setDoubleMultiple(1).setGrabMultiple(1 << grabs)
							.setSpringMultiple(spring ? 2 : 1).build());
			for (int s = 0; s < 3; s++) {
				Account a = seats[s];
				boolean won = (s == lord) == (winner == lord);
				long delta = Math.max(-a.coins, (long) room.base * multiple * (s == lord ? 2 : 1) * (won ? 1 : -1));
				a.coins += delta;
				a.wins += won ? 1 : 0;
				a.losses += won ? 0 : 1;
				a.streak = won ? a.streak + 1 : 0;
				a.maxStreak = Math.max(a.maxStreak, a.streak);
				a.roomGames.merge(room.id, 1, Integer::sum);
				r.addPlayerResult(PlayerResult.newBuilder().setScore((int) delta).setCoin(a.coins).setLossGold(Math.max(0, -delta))
						.setTotalGold(a.coins).setBonus(0).setCards(cards(hands.get(s))).build());
			}
			client.send(25420, r.build());
		}

		private void status(int status) throws IOException {
			client.send(25409, StatusUpdateNtf.newBuilder().setStatus(status).build());
		}
	}

	/** Four cards of one rank (a laizi as the rank it stands for) or both jokers. */
	static boolean bombOrRocket(CardList cards) {
		List<Integer> ranks = new ArrayList<Integer>();
		for (int v : cards.getCardList()) {
			ranks.add(rank(v));
		}
		for (int i = 0; i + 1 < cards.getLaiziValueCount(); i += 2) {
			ranks.set(cards.getCardList().indexOf(cards.getLaiziValue(i)), cards.getLaiziValue(i + 1));
		}
		return ranks.size() == 4 && Collections.frequency(ranks, ranks.get(0)) == 4 || ranks.size() == 2 && ranks.containsAll(Arrays.asList(13, 14));
	}

	/** Card order: rank v % 13, then the two jokers. */
	private static int rank(int v) {
		return v >= 52 ? v - 39 : v % 13;
	}

	private static HandCards cards(List<Integer> values) {
		HandCardsBuilder b = HandCards.newBuilder();
		for (int v : values) {
			b.addCard(v);
		}
		return b.build();
	}

	/** Test hook: drops the game link of the player's table, as a broken network would. */
	public static void dropLink(String userId) throws IOException {
		tables.get(userId).client.socket.close();
	}

	static void handle(Client c, int cmd, byte[] body) throws IOException {
		Table t = (Table) c.state;
		if (t == null && cmd != 25346 && cmd != 25345) {
			return;
		}
		switch (cmd) {
		case 25346: {
			GameEnterReq r = parse(GameEnterReq.newBuilder(), body).build();
			t = tables.get(r.getUserId());
			c.reply(cmd, GameEnterAck.newBuilder().setResult(t == null ? 1 : 256).setRoomId(t == null ? 0 : t.room.id)
					.setSessionId(random.nextInt(1000000)).setHideMode(0)
					.setGameType(t == null ? GameTypeResult.GAME_TYPE_NORMAL : t.gameType()).build());
			if (t != null) {
				c.state = t;
				t.client = c;
				if (t.hands.isEmpty()) {
					t.deal();
				} else {
					t.sync();
				}
			}
			break;
		}
		case 25345:
			c.reply(cmd, HeartBeatReq.newBuilder().setSessionId(0).build());
			break;
		case 25350:
			c.reply(cmd, CallLordAck.newBuilder().setResult(0).build());
			t.call(t.self, parse(CallLordReq.newBuilder(), body).build().getCall() == CallLordResult.CALL_LORD_TRUE);
			t.bots();
			break;
		case 25351:
			c.reply(cmd, GrabLordAck.newBuilder().setResult(0).build());
			t.grab(t.self, parse(GrabLordReq.newBuilder(), body).build().getGrab() == GrabLordResult.GRAB_LORD_TRUE);
			t.bots();
			break;
		case 25352:
			c.reply(cmd, TakeoutCardAck.newBuilder().setResult(256).build());
			t.play(t.self, parse(TakeoutCardReq.newBuilder(), body).build().getCards());
			t.bots();
			break;
		case 25353:
			t.trusted = true;
			c.send(25413, TrustEnterNtf.newBuilder().setSeat(t.self).setReason(parse(TrustEnterReq.newBuilder(), body).build().getReason()).build());
			t.bots();
			break;
		case 25354:
			// a player not in trust (as after every sync) gets no notice
			if (t.trusted) {
				t.trusted = false;
				c.send(25414, TrustLeaveNtf.newBuilder().setSeat(t.self).build());
			}
			break;
		case 25355: {
			ChatReq r = parse(ChatReq.newBuilder(), body).build();
			c.send(25424, ChatNtf.newBuilder().setSeat(t.self).setType(r.getType()).setContent(r.getContent()).build());
			break;
		}
		case 25356:
			c.reply(cmd, ShowCardAck.newBuilder().setResult(0).build());
			t.shown = true;
			c.send(25428, ShowCardNtf.newBuilder().setSeat(t.self).setCards(cards(t.hands.get(t.self))).build());
			break;
		case 25347:
			t.stage = Table.OVER;
			tables.remove(t.seats[t.self].userId);
			break;
		default:
			break;
		}
	}
}
