/*
 * Keeps the card table's state for an 800x480 view: three Seat records, the card sprites and the
 * phase buttons, all laid out from the GameState singleton. Handlers elsewhere call its show,
 * refresh and update methods to change these fields. Touches arrive through the Control buttons,
 * then the registered hand sprites, and failing those, the bare table. onUpdate drives the timed
 * parts each frame: sound loading until the table starts, RoundManager's timers, heartbeat redraws
 * and the bottom cards' reveal. Every sprite made through track is listed in tableCards, and
 * recycleCard can park one for reuse by value.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The card table on an 800x480 camera: our hand, the three seats, the bottom cards, the phase
 * buttons and the effects. It draws nothing; what it shows stays in its sprites and fields. Its
 * buttons are touch areas that post the events GameController handles, or call onButtonClick.
 */
public class GameTableScene extends GameScene {
	/** Resting Y of our hand; a raised card stands 15 above it. */
	public static int handBaseY = 370;
	/**
	 * touchActive and touchId pair a press with its release. A release counts only when the press
	 * before it landed on the same button id, or on the bare table as id 0.
	 */
	public static boolean touchActive;
	public static int touchId;
	/**
	 * Card faces are cut from the sheets as 60x80 cells, eight to a row.
	 */
	private static final int CARD_W = 60, CARD_H = 80;
	/**
	 * Indexed by rank 0 to 12, from 3 up to 2; updateLaiziPanel names the laizi with it.
	 */
	private static final String[] RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};

	/** What a seat shows; seats[side], side 0 left, 1 us, 2 right. */
	public static class Seat {
		public String name = "", coins = "", tip = "", chat = "";
		public int cards, emotion = -1;
		public boolean shown, lord, trust, offline, ready, pass, mute;
	}

	/**
	 * Indexed by side, not by seat id; seat(seatId) maps one to the other through GameState.
	 */
	public final Seat[] seats = {new Seat(), new Seat(), new Seat()};
	public boolean isCardPopped, isDragging, needsRefresh, pendingRestart, resFlyDone, locked, resultShown, reviewShown;
	public int dragValue, dragStartX, resFlyIndex, resFlyCount, status, multiple;
	public String hint = "", laizi = "", effect = "", netTip = "", resultTitle = "";
	public final List<String> result = new ArrayList<String>();
	/**
	 * The three bottom cards' resting places, 26 apart along the top.
	 */
	public float[][] slotPositions = {{350, 8}, {376, 8}, {402, 8}};
	public final CardGroup cardOwner = new CardGroup(), reviewOwner = new CardGroup();
	public final SpriteNode sceneLayer = new SpriteNode(0, 0, null);
	public final AnimationEvent aspMagicAnim = new AnimationEvent(300, 160, new TextureRegion(null, 0, 0, 200, 120));
	public final AnimationEvent hideSprite = new AnimationEvent(300, 150, new TextureRegion(null, 0, 0, 200, 120));
	public final SpriteNode effectSprite = new SpriteNode(250, 140, new TextureRegion(null, 0, 0, 300, 160));
	public CardSprite spMagicCard;
	public MagicCard magicCard;
	public MagicTarget magicTarget;
	public long magicDelay = 100;
	public float spawnX = 370, spawnY = 180, targetX = 440, targetY = 8;
	/**
	 * handSprites holds only our hand's sprites, which are the ones registered as touch areas.
	 * recycled holds sprites parked for createCardSprite to reuse.
	 */
	private final List<CardSprite> tableCards = new ArrayList<CardSprite>(), handSprites = new ArrayList<CardSprite>(),
			recycled = new ArrayList<CardSprite>();
	private final List<Control> controls = new ArrayList<Control>();
	private InfoPanel infoPanel;
	/**
	 * Read by the next showPlayButtons call, which then clears it.
	 */
	private boolean passOnly;
	/**
	 * The x step between hand cards; markRange also uses it as the width it tests each card with.
	 */
	private int handGap;

	/** A button: a press and release on it posts its event, or without one calls onButtonClick(id). */
	public class Control extends SpriteNode {
		public final int id;
		public final String label;
		public boolean enabled = true;
		private final int event;

		Control(int id, String label, int event, float x, float y) {
			super(x, y, new TextureRegion(SoundManager.tableTexture, 0, 0, 100, 40));
			this.id = id;
			this.label = label;
			this.event = event;
			// Buttons start hidden, and each phase shows its own set.
			visible = false;
			controls.add(this);
			sceneLayer.attachChild(this);
			registerTouchArea(this);
		}

		@Override
		public boolean onTouch(TouchEvent e, float x, float y) {
			// A press records this id, and only a later release after a press on the same id
			// counts as a click.
			if (e.getAction() == 0) {
				touchActive = true;
				touchId = id;
			} else if (e.getAction() == 1 && touchActive && touchId == id) {
				touchActive = false;
				// The bounds run from 0 to width and height, so a release dragged off the button
				// does nothing. A disabled button swallows the click.
				if (enabled && x >= 0 && y >= 0 && x <= width && y <= height) {
					if (event != 0) {
						EventBus.getInstance().post(event);
					} else {
						onButtonClick(id);
					}
				}
			}
			// Every touch is consumed, so nothing beneath a button sees it.
			return true;
		}
	}

	public GameTableScene() {
		attachChild(sceneLayer);
		setTouchAreaBindingEnabled(true);
		registerUpdateHandler(new FlyEvent(1f, true, new ClockTickListener(this)));
		for (SpriteNode node : new SpriteNode[] {effectSprite, aspMagicAnim, hideSprite}) {
			node.setVisible(false);
			sceneLayer.attachChild(node);
		}
		// Each row is id, label, bus event (0 leaves the click to onButtonClick), x and y.
		// Alternatives share a spot, such as call and grab at 250,300, because only one pair shows
		// at a time. Ids 20 to 22 are the avatars, 20 plus side.
		Object[][] buttons = {{1, "叫地主", 0, 250, 300}, {2, "不叫", 0, 450, 300}, {3, "抢地主", 0, 250, 300}, {4, "不抢", 0, 450, 300},
				{5, "明牌", 0, 250, 300}, {6, "不明牌", 0, 450, 300}, {12, "不出", 0, 200, 300}, {9, "提示", 16711696, 350, 300},
				{7, "出牌", 16711695, 500, 300}, {13, "取消托管", 16711706, 350, 300}, {14, "再来一局", 16711707, 250, 320},
				{15, "离开", 16711704, 450, 320}, {10, "菜单", 0, 690, 8}, {16, "关闭", 0, 680, 255}, {20, "", 0, 10, 110},
				{21, "", 0, 10, 250}, {22, "", 0, 690, 110}, {17, "聊天", 0, 690, 60}};
		for (Object[] b : buttons) {
			// The Control constructor adds itself to controls, the layer and the touch areas, so
			// the object needs no other reference.
			new Control((Integer) b[0], (String) b[1], (Integer) b[2], (Integer) b[3], (Integer) b[4]);
		}
		SpriteNode reviewBg = new SpriteNode(20, 100, new TextureRegion(null, 0, 0, 760, 200));
		reviewBg.setVisible(false);
		sceneLayer.attachChild(reviewBg);
		// reviewOwner starts with the background, a placeholder node and the close button, so its
		// review cards begin at index 3. showTakeoutCards toggles entry 0.
		reviewOwner.add(reviewBg);
		reviewOwner.add(new SpriteNode(30, 110, null));
		reviewOwner.add(control(16));
	}

	/**
	 * A linear search over the buttons; it returns null for an id with no button, such as 11.
	 */
	Control control(int id) {
		for (Control c : controls) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	private void show(boolean visible, int... ids) {
		for (int id : ids) {
			control(id).setVisible(visible);
		}
	}

	/** The seat's view; a seat nobody has gives a scratch view. */
	private Seat seat(int seatId) {
		// A side outside 0 to 2 gets a throwaway Seat, so writes for an unknown seat change
		// nothing shown.
		int side = GameState.getInstance().getSeatRelation(seatId);
		return side >= 0 && side < 3 ? seats[side] : new Seat();
	}

	// ---- lifecycle ----

	/** Loads the table's textures and sounds, starts the music and shows the table. */
	public void startTable() {
		SoundManager.initTextures();
		SoundManager.loadSoundBatch(-1);
		SoundManager.loadMusic();
		SoundManager.playMusic(0);
		// Any status but 10 lets touches through onSceneTouch.
		status = 1;
		setVisible(true);
		show(true, 10, 17);
		refresh();
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		// The flag stays set, loading a batch each frame, until GameState is ready. Clearing it
		// before startTable keeps the table from starting twice.
		if (GameState.resourcesLoaded) {
			// Loads ten sounds a frame; the table starts once all are in.
			SoundManager.loadSoundBatch(0);
			if (GameState.getInstance().isReady()) {
				GameState.resourcesLoaded = false;
				startTable();
				Scheduler.getInstance().dismiss();
			}
		}
		RoundManager.getInstance().update(seconds);
		if (needsRefresh) {
			needsRefresh = false;
			refreshPlayers();
		}
		// Once resFlyDone is set, every tenth frame shows the next bottom card, 0 then 1 then 2,
		// and then the flag turns false. Value 54, the face-down card startNewRound creates, stays
		// hidden.
		if (resFlyDone && ++resFlyCount % 10 == 0) {
			GameCard card = GameState.getInstance().resCards[resFlyIndex];
			if (card.sprite != null && card.value != 54) {
				card.sprite.setVisible(true);
			}
			resFlyDone = ++resFlyIndex < 3;
		}
	}

	@Override
	public boolean onSceneTouch(TouchEvent event) {
		// Returning false leaves the touch unhandled while the table is hidden or at status 10.
		if (status == 10 || !visible) {
			return false;
		}
		// Buttons and hand sprites, as registered touch areas, get the touch first.
		if (super.onSceneTouch(event)) {
			return true;
		}
		// A tap on the bare table lowers the raised cards.
		if (event.getAction() == 0) {
			touchActive = true;
			touchId = 0;
		} else if (event.getAction() == 1 && touchActive && touchId == 0) {
			touchActive = false;
			clearSelection(true);
		}
		return true;
	}

	/** Redraws the seats and the multiple from GameState. */
	public void refresh() {
		refreshPlayers();
		showMultiple();
	}

	/** Lays out every card as GameState holds them: our hand, the seats' plays, a shown hand. */
	private void layoutCards() {
		// Lays out our hand first, then each seat's pile, then a shown hand, all from GameState's
		// arrays.
		updateTable(true, false);
		for (int seat = 0; seat < 3; seat++) {
			updateSeat(false, seat);
		}
		showSeenCards();
	}

	/** Clears the hand's cards, the result, tips, clocks and buttons; the players stay. */
	public void resetRound() {
		// A copy, because removeCardNode takes each sprite out of tableCards during the loop.
		for (CardSprite sprite : new ArrayList<CardSprite>(tableCards)) {
			removeCardNode(sprite);
		}
		resetTable();
		for (Seat s : seats) {
			s.cards = 0;
			s.lord = false;
			s.chat = "";
			s.emotion = -1;
		}
		RoundManager.getInstance().clearClocks();
		RoundManager.getInstance().clearEvents();
		// Hides buttons 13, 14 and 15: cancel trust, play again and leave.
		show(false, 13, 14, 15);
		showTakeoutCards(false);
		result.clear();
		resultTitle = hint = laizi = effect = "";
		resultShown = resFlyDone = isCardPopped = isDragging = locked = false;
		aspMagicAnim.setVisible(false);
		effectSprite.setVisible(false);
		hideSprite.setVisible(false);
	}

	/** Leaves the table empty: no cards, players, panels or buttons. */
	public void release() {
		resetRound();
		// Fresh Seats also drop the names, coins and flags that resetRound keeps.
		for (int i = 0; i < 3; i++) {
			seats[i] = new Seat();
		}
		for (Control c : controls) {
			c.setVisible(false);
		}
		netTip = "";
		status = 0;
		ExitPanel.getInstance().close();
		AppUtils.removeViewById(R.id.infopanel_root);
	}

	/** A hand was dealt: our 17 cards sorted, the bottom three face down. */
	public void startNewRound() {
		result.clear();
		resultShown = false;
		show(false, 14, 15);
		updateTable(true, false);
		GameState gs = GameState.getInstance();
		for (int i = 0; i < 3; i++) {
			GameCard card = gs.resCards[i];
			// Each bottom card becomes value 54 at scale 0.38, the face-down card, and is placed
			// in its slot.
			card.createCard(54, 0.38f);
			card.sprite.setPosition(slotPositions[i][0], slotPositions[i][1]);
		}
		refreshPlayers();
		showMultiple();
	}

	/** A deal that came in the middle of play: the table is redrawn as it stands. */
	public void resumeGame() {
		pendingRestart = false;
		refresh();
		layoutCards();
	}

	/** Clears the calling tips, pass marks and phase buttons of the seats. */
	public void resetTable() {
		for (Seat s : seats) {
			s.tip = "";
			s.pass = false;
		}
		hideActionButtons();
	}

	public void resetView() {
		hint = "";
		clearSelection(true);
	}

	public void lockTable(boolean lock) {
		// updateTable also applies locked to the hand sprites it makes later.
		locked = lock;
		for (CardSprite sprite : handSprites) {
			sprite.isEnabled = !lock;
		}
	}

	// ---- players ----

	public void refreshPlayers() {
		List players = GameState.getInstance().getPlayers();
		// The list may be null before the players are known; the loop then does nothing.
		for (int i = 0; players != null && i < players.size(); i++) {
			refreshPlayerState(((PlayerInfo) players.get(i)).getSeatId(), true, false);
		}
	}

	/** Redraws a seat's name, coins, cards left and marks; its avatar opens the player panel. */
	public void refreshPlayerState(int seatId, boolean shown, boolean unused) {
		PlayerInfo p = GameState.getInstance().getPlayerById(seatId);
		if (p == null) {
			return;
		}
		Seat s = seat(seatId);
		s.shown = shown;
		s.name = p.getTitle();
		s.coins = String.valueOf(p.getBestScore());
		// getPosition is shown as the cards left and getBestScore as the coins, as elsewhere in
		// this class.
		s.cards = p.getPosition();
		s.lord = p.isLord;
		s.trust = p.getMultiplier() == 3;
		s.offline = p.getMultiplier() == 5;
		s.ready = p.isReady;
		s.mute = p.talkForbidden;
		// Avatar ids are 20 plus side, so this is the button over the player's place.
		Control avatar = control(20 + p.getSide());
		if (avatar != null) {
			avatar.setVisible(shown);
		}
	}

	public void refreshCardCount(int seatId, boolean shown) {
		PlayerInfo p = GameState.getInstance().getPlayerById(seatId);
		seat(seatId).cards = p == null || !shown ? 0 : p.getPosition();
	}

	/** Marks the seats whose talk is forbidden. */
	public void refreshForbidTalk(boolean shown) {
		// Unlike refreshPlayers, this needs a non-null player list.
		for (Object o : GameState.getInstance().getPlayers()) {
			seat(((PlayerInfo) o).getSeatId()).mute = shown && ((PlayerInfo) o).talkForbidden;
		}
	}

	/** The open player panel, or null. */
	public InfoPanel getInfoPanel() {
		// infoPanel stays set after its view is closed, so the view tree decides whether the panel
		// is open.
		return AppUtils.findViewIndex(R.id.infopanel_root) == -1 ? null : infoPanel;
	}

	public void showMultiple() {
		multiple = GameState.getInstance().getGameTimes();
	}

	public void showTrust(boolean on, boolean unused) {
		seats[1].trust = on;
		show(on, 13);
		SoundManager.playSound(on ? 13 : 14);
		if (on) {
			hideActionButtons();
			clearSelection(true);
		} else {
			// Turning trust off restores our play buttons for the current freeLead.
			showPlayButtons(GameState.getInstance().freeLead, false);
		}
	}

	public void showChat(boolean shown, String text, int seatId) {
		final Seat s = seat(seatId);
		s.chat = shown ? text : "";
		// The Seat is captured, so the clear reaches the object that showed the text. Once release
		// has put in new Seats, the clear touches nothing shown.
		RoundManager.getInstance().after(3, new Runnable() {
			public void run() {
				s.chat = "";
			}
		});
	}

	public void showEmotion(int type, int seatId) {
		final Seat s = seat(seatId);
		s.emotion = type;
		RoundManager.getInstance().after(3, new Runnable() {
			public void run() {
				s.emotion = -1;
			}
		});
	}

	public void showNetBreak() {
		netTip = "网络连接中断，正在重新连接…";
	}

	public void showNetRecover(boolean recovered) {
		// Only a recovery clears the tip; a failed one keeps it.
		netTip = recovered ? "" : netTip;
	}

	/** Each heartbeat redraws the seats. */
	public void onHeartBeat() {
		needsRefresh = true;
	}

	// ---- clocks ----

	/** Starts the seat's think clock (its rating in seconds); the seat that just acted stops and its cards leave the table. */
	public void showClock(boolean on, int seatId) {
		GameState gs = GameState.getInstance();
		PlayerInfo p = gs.getPlayerById(seatId);
		if (p == null) {
			return;
		}
		float[] clocks = RoundManager.getInstance().clocks;
		if (on) {
			// The seat that acted last loses its clock when another seat's clock starts; a seat
			// starting again just gets a fresh clock.
			if (gs.isValidSeat(gs.lastPlayerId) && gs.lastPlayerId != seatId) {
				clocks[gs.lastPlayerId] = 0;
			}
			// Converts seconds to milliseconds: a rating of 15 starts the clock at 15000.
			clocks[seatId] = p.getRating() * 1000;
			// The seat's last play leaves the table as its new turn begins.
			clearPile(seatId);
			seat(seatId).pass = false;
		} else {
			clocks[seatId] = 0;
		}
	}

	public void hideAllClocks() {
		RoundManager.getInstance().clearClocks();
	}

	public void hideLordClock() {
		int lord = GameState.getInstance().lordSeat;
		if (GameState.getInstance().isValidSeat(lord)) {
			RoundManager.getInstance().clocks[lord] = 0;
		}
	}

	/** Called every second by the clock timer; our clock ticks aloud in its last five seconds. */
	public void setElapsed(float ms) {
		float[] clocks = RoundManager.getInstance().clocks;
		for (int i = 0; i < 3; i++) {
			if (clocks[i] > 0) {
				// Counts down by ms, floored at 0. With ms 1000, our clock at 6000 drops to 5000
				// and ticks; at 1000 it drops to 0 and stays silent.
				clocks[i] = Math.max(0, clocks[i] - ms);
				if (i == GameState.getInstance().getSelfSeatId() && clocks[i] > 0 && clocks[i] <= 5000) {
					SoundManager.playSound(8);
				}
			}
		}
	}

	// ---- calling the lord ----

	/** Our call (叫地主) or grab (抢地主) pair when seat is ours; seat -1 or another seat hides both. */
	public void showLordButtons(int seatId, boolean call, boolean grab) {
		// A seat of -1 never matches, which is how onLordSet hides both pairs.
		boolean ours = seatId >= 0 && seatId == GameState.getInstance().getSelfSeatId();
		show(ours && call, 1, 2);
		show(ours && grab, 3, 4);
		// Re-enables the four buttons that a click in onButtonClick disabled.
		enableCallButtons(true);
	}

	/** call: the seat is asked to call, else to grab. */
	public void showGrabButtons(boolean call, int seatId) {
		showLordButtons(seatId, call, !call);
	}

	public void enableCallButtons(boolean enabled) {
		for (int id = 1; id <= 4; id++) {
			control(id).enabled = enabled;
		}
	}

	/** Shows the call choice of the seat that just called. */
	public void showCallTip(boolean visible) {
		PlayerInfo p = GameState.getInstance().getPlayerById(GameState.getInstance().lastPlayerId);
		if (p != null) {
			seat(p.getSeatId()).tip = !visible ? "" : p.calledLord ? "叫地主" : "不叫";
		}
	}

	/**
	 * After a calling notice (16711710 call, 16711711 call asked, 16711712 grab): the grab tip, the
	 * next seat's choice after a call, and the clock of the seat to act.
	 */
	public void onCallNotice(int id) {
		GameState gs = GameState.getInstance();
		PlayerInfo last = gs.getPlayerById(gs.lastPlayerId);
		if (id == 16711712 && last != null) {
			seat(last.getSeatId()).tip = last.isBot ? "抢地主" : "不抢";
		}
		// Without a valid seat to act next, no buttons or clock change.
		if (!gs.isValidSeat(gs.turnSeat)) {
			return;
		}
		if (id == 16711710) {
			// With nobody called yet, the seat to act is asked to call; otherwise it is asked to
			// grab.
			showGrabButtons(!anyCalled(), gs.turnSeat);
		}
		showClock(true, gs.turnSeat);
	}

	/** Someone has called the lord, so the next seat is asked to grab. */
	private boolean anyCalled() {
		for (Object p : GameState.getInstance().getPlayers()) {
			if (((PlayerInfo) p).calledLord) {
				return true;
			}
		}
		return false;
	}

	/** The lord is set: the calling ends, the lord is marked and, if it is us, chooses to show the hand. */
	public void onLordSet() {
		GameState gs = GameState.getInstance();
		for (Seat s : seats) {
			s.tip = "";
		}
		showLordButtons(-1, false, false);
		refreshPlayers();
		showClock(true, gs.lordSeat);
		// Buttons 5 and 6 are the show-hand pair, and only the lord's own table offers them.
		show(gs.lordSeat == gs.getSelfSeatId(), 5, 6);
	}

	public void restoreShowCardButton() {
		show(true, 5, 6);
	}

	/** Marks the seats that show their hand (明牌). */
	public void onCardsShown(boolean shown) {
		for (Object o : GameState.getInstance().getPlayers()) {
			PlayerInfo p = (PlayerInfo) o;
			// isPassed marks a seat whose hand is shown.
			if (p.isPassed) {
				seat(p.getSeatId()).tip = shown ? "明牌" : "";
			}
		}
	}

	// ---- play ----

	/** Our play buttons when the turn is ours: play and hint, and pass unless we lead freely. */
	public void showPlayButtons(boolean freeLead, boolean retry) {
		GameState gs = GameState.getInstance();
		// True only on our turn, and not while we are in trust (multiplier 3).
		boolean ours = gs.turnSeat == gs.getSelfSeatId() && gs.getSelfPlayer() != null && gs.getSelfPlayer().getMultiplier() != 3;
		show(false, 5, 6);
		// passOnly hides play and hint so only the pass remains; the pass itself hides on a free
		// lead.
		show(ours && !passOnly, 7, 9);
		show(ours && !freeLead, 12);
		// Cleared so the pass-only offer lasts for one showing.
		passOnly = false;
		if (ours && !retry) {
			// A retry re-shows the buttons without restarting our clock.
			showClock(true, gs.getSelfSeatId());
		}
	}

	/** Nothing in our hand beats the table: the next play buttons offer only the pass. */
	public void showPassButton(boolean only) {
		passOnly = only;
	}

	public void hideActionButtons() {
		show(false, 1, 2, 3, 4, 5, 6, 7, 9, 12);
	}

	public void onActionAccepted() {
		hideActionButtons();
		showClock(false, GameState.getInstance().getSelfSeatId());
	}

	/** Ids: 1/2 call or not, 3/4 grab or not, 5/6 show the hand or not, 7 play, 9 hint, 10 menu, 11 leave, 12 pass, 16 close the review, 17 chat, 20+side the player's panel. A hidden or disabled button does nothing. */
	public void onButtonClick(int id) {
		Control c = control(id);
		// Id 11 has no button, so control gives null and the click goes ahead unchecked.
		if (c != null && !(c.visible && c.enabled)) {
			return;
		}
		GameController gc = GameController.getInstance();
		switch (id) {
			case 1:
			case 2:
				// The buttons stay disabled until showLordButtons enables them again, so a second
				// tap cannot send a second answer.
				enableCallButtons(false);
				gc.callLord(id == 1);
				break;
			case 3:
			case 4:
				enableCallButtons(false);
				gc.grabLord(id == 3);
				break;
			case 5:
			case 6:
				show(false, 5, 6);
				gc.showHand(id == 5);
				break;
			case 7:
				gc.onTakeCard(false);
				break;
			case 9:
				gc.showHintOrPass();
				break;
			case 10:
				ExitPanel.getInstance().show();
				break;
			case 11:
				gc.showExitDialog();
				break;
			case 12:
				hideActionButtons();
				gc.onTakeCard(true);
				break;
			case 16:
				showTakeoutCards(false);
				break;
			case 17:
				ExitPanel.getInstance().showChat();
				break;
			case 20:
			case 21:
			case 22:
				infoPanel = new InfoPanel();
				// id - 20 is the avatar's side, 0 to 2.
				infoPanel.mode = GameState.getInstance().getPlayerIdBySeat(id - 20);
				infoPanel.show();
				break;
		}
	}

	public void showHint(boolean shown) {
		hint = shown ? GameState.getInstance().getHintText() : "";
		RoundManager.getInstance().after(2, new Runnable() {
			public void run() {
				hint = "";
			}
		});
	}

	/** Nothing beats the table: the tip shows and the turn is passed a moment later. */
	public void showCannotBeat() {
		GameState.getInstance().setHintText(R.string.game_tip_should_be_pass);
		showHint(true);
		hideActionButtons();
		RoundManager.getInstance().after(1, new Runnable() {
			public void run() {
				GameState gs = GameState.getInstance();
				// The turn may have moved during the delay, so the pass goes out only if the turn
				// is still ours and not a free lead.
				if (gs.turnSeat == gs.getSelfSeatId() && !gs.freeLead) {
					GameController.getInstance().onTakeCard(true);
				}
			}
		});
	}

	public void showPassIcon(int side) {
		if (side >= 0 && side < 3) {
			seats[side].pass = true;
		}
	}

	/** Two passes: a new round of play; the cards on the table go. */
	public void showNewRound(boolean shown) {
		RoundManager.getInstance().round++;
		for (int seat = 0; seat < 3; seat++) {
			clearPile(seat);
		}
		for (Seat s : seats) {
			s.pass = false;
		}
	}

	/** Our pass: the play buttons and our cards on the table go. */
	public void clearTableCards() {
		hideActionButtons();
		clearPile(GameState.getInstance().getSelfSeatId());
	}

	// ---- cards ----

	public CardSprite createCardSprite(int value) {
		// Returning right after the remove leaves the loop before its iterator is used again.
		for (CardSprite sprite : recycled) {
			if (sprite.index == value) {
				recycled.remove(sprite);
				return track(sprite);
			}
		}
		// Values below 48 come from cardTexture and the rest from cardTexture2, at cell value %
		// 48, eight to a row. Example: value 50 gives cell 2 of cardTexture2, at x 120, y 0. New
		// sprites start at 800,480 until laid out.
		int i = value % 48;
		TextureRegion region = new TextureRegion(value < 48 ? SoundManager.cardTexture : SoundManager.cardTexture2,
				i % 8 * CARD_W, i / 8 * CARD_H, CARD_W, CARD_H);
		return track(new CardSprite(800, 480, region, value));
	}

	/** A laizi card: the face of the rank of v (a rank 0..12 or a card value) with the laizi mark. */
	public CardSprite createMagicCard(int v) {
		int rank = GameCard.getRank(v);
		// The rank's 16x20 glyph sits at column rank % 8 and row rank / 8, so rank 10 is at 32,20.
		// The face is cell 6 of cardTexture2, with the glyph in two corners and the mark at 18,28.
		TextureRegion glyph = new TextureRegion(SoundManager.smallTexture, rank % 8 * 16, rank / 8 * 20, 16, 20);
		return track(new CardSprite(800, 480, new TextureRegion(SoundManager.cardTexture2, 6 * CARD_W, 0, CARD_W, CARD_H),
				new SpriteNode(4, 4, glyph), new SpriteNode(CARD_W - 20, CARD_H - 24, glyph),
				new SpriteNode(18, 28, new TextureRegion(SoundManager.smallTexture, 0, 40, 24, 24))));
	}

	private CardSprite track(CardSprite sprite) {
		// Visibility and tint are reset because a reused sprite may have been hidden or dimmed.
		sprite.setVisible(true);
		sprite.setColor(1f, 1f, 1f);
		tableCards.add(sprite);
		sceneLayer.attachChild(sprite);
		return sprite;
	}

	public List getTableCards() {
		return tableCards;
	}

	/** Takes the sprite off the table: out of its group, the scene and the touch areas. */
	public void removeCardNode(CardSprite sprite) {
		tableCards.remove(sprite);
		if (sprite.hasOwner()) {
			sprite.getOwner().removeCard(sprite);
		}
		if (sprite.getParent() != null) {
			sprite.getParent().removeChild(sprite);
		}
		// Unregistered as well, so a removed hand card takes no more touches.
		unregisterTouchArea(sprite);
	}

	/** Keeps the sprite for the next card of the same value (laizi faces, index 0, are not kept). */
	public void recycleCard(CardSprite sprite) {
		// The contains check keeps a sprite from being parked twice.
		if (sprite.index > 0 && !recycled.contains(sprite)) {
			recycled.add(sprite);
		}
	}

	/** Keeps the first limit cards in state 0, in order, at the front; the others leave the table. */
	private int compact(GameCard[] cards, int limit) {
		List<GameCard> kept = new ArrayList<GameCard>(), rest = new ArrayList<GameCard>();
		// Example: states 0, 1, 0, 0 with limit 2 keep the first and third cards. The fourth
		// becomes state 1 and loses its sprite, the array becomes c0, c2, c1, c3, and 2 is
		// returned. Cards already in state 1 are cleared again on each call.
		for (GameCard c : cards) {
			if (c.state == 0 && kept.size() < limit) {
				kept.add(c);
				continue;
			}
			rest.add(c);
			c.state = 1;
			if (c.sprite != null) {
				removeCardNode(c.sprite);
				c.clearCard(cardOwner);
			}
		}
		int n = kept.size();
		kept.addAll(rest);
		// kept now holds every card, so it refills the array in place.
		kept.toArray(cards);
		return n;
	}

	private void clearPile(int seatId) {
		if (GameState.getInstance().isValidSeat(seatId)) {
			// Limit 0 empties the pile: every card goes to state 1 and its sprite leaves.
			compact(GameState.getInstance().piles[seatId], 0);
		}
	}

	/** Lays n cards in a row at a seat's place on the table (y), at scale 0.49. */
	private void layoutRow(GameCard[] cards, int n, int side, int y) {
		// The row's width is the cards 16 apart plus one card at scale 0.49. Left rows start at
		// 110, ours centre on 400, and right rows end at 690. With five cards, w is 64 + 29.4 =
		// 93.4, so ours starts at 353.
		float w = (n - 1) * 16 + CARD_W * 0.49f, x = side == 0 ? 110 : side == 1 ? 400 - w / 2 : 690 - w;
		for (int i = 0; i < n; i++) {
			GameCard c = cards[i];
			// A card gets a sprite only if it has none yet: a laizi card gets the laizi face,
			// others a plain one.
			if (c.sprite == null && c.isLaizi) {
				c.createMagicCard(c.value, false);
			} else if (c.sprite == null) {
				c.createCard(c.value, 0.49f);
			}
			c.posX = (int) (x + i * 16);
			c.posY = y;
			c.sprite.setScale(0.49f);
			c.sprite.setPosition(c.posX, c.posY);
			c.sprite.setVisible(true);
		}
	}

	/** Lays out our hand from posX/isPopped, sorted if asked; played cards leave the table. */
	public void updateTable(boolean sort, boolean reload) {
		GameCard[] hand = GameState.getInstance().handCards;
		// A limit of the array's length keeps every state-0 card and drops the played ones.
		int n = compact(hand, hand.length);
		if (sort) {
			GameCard.sortCards(hand, n, 1);
		}
		// The old hand's touch areas go first, so removed cards stop taking touches.
		for (CardSprite sprite : handSprites) {
			unregisterTouchArea(sprite);
		}
		handSprites.clear();
		// The gap is at most 36 and shrinks so the hand spans at most 740. 17 cards use 36, a
		// width of 636 starting at 82; 20 cards use 680 / 19 = 35.
		handGap = n > 1 ? Math.min(36, (740 - CARD_W) / (n - 1)) : CARD_W;
		int x = 400 - (handGap * (n - 1) + CARD_W) / 2;
		for (int i = 0; i < n; i++) {
			GameCard c = hand[i];
			if (c.sprite == null) {
				c.createCard(c.value, 1f);
			}
			c.posX = x + i * handGap;
			c.posY = handBaseY - (c.isPopped ? 15 : 0);
			c.sprite.setScale(1f);
			c.sprite.setPosition(c.posX, c.posY);
			// Each card is its own sprite's listener, so touches reach the GameCard.
			c.sprite.setListener(c);
			c.sprite.isEnabled = !locked;
			registerTouchArea(c.sprite);
			handSprites.add(c.sprite);
		}
	}

	public void updateSeat(boolean sort, int seatId) {
		GameCard[] pile = GameState.getInstance().piles[seatId];
		// Our own pile lies at y 240 and the others at 130.
		layoutRow(pile, compact(pile, pile.length), GameState.getInstance().getSeatRelation(seatId), seatId == GameState.getInstance().getSelfSeatId() ? 240 : 130);
	}

	/** The hand another seat shows (明牌), above its place. */
	public void showSeenCards() {
		GameState gs = GameState.getInstance();
		PlayerInfo shower = null;
		for (int i = 0; gs.getPlayers() != null && i < gs.getPlayers().size(); i++) {
			PlayerInfo p = (PlayerInfo) gs.getPlayers().get(i);
			// If more than one other seat shows its hand, the last one in the list is drawn.
			if (p.isPassed && p.getSeatId() != gs.getSelfSeatId()) {
				shower = p;
			}
		}
		if (shower == null) {
			return;
		}
		// Keeps at most seenCardCount cards.
		int n = compact(gs.seenCards, gs.seenCardCount);
		for (int i = 0; i < n; i++) {
			// The values change in place, so the faces are made anew.
			if (gs.seenCards[i].sprite != null) {
				removeCardNode(gs.seenCards[i].sprite);
				gs.seenCards[i].sprite = null;
			}
		}
		layoutRow(gs.seenCards, n, shower.getSide(), 60);
	}

	/** Lowers every raised card of our hand; relayout puts the sprites back. */
	public void clearSelection(boolean relayout) {
		for (GameCard c : GameState.getInstance().handCards) {
			c.isPopped = c.isHandled = c.isMoving = false;
			if (c.sprite != null) {
				c.sprite.setColor(1f, 1f, 1f);
			}
		}
		isCardPopped = isDragging = false;
		if (relayout) {
			updateTable(false, false);
		}
	}

	/** Marks the hand cards between the drag's start and x. */
	private void markRange(float x) {
		float from = Math.min(dragStartX, x), to = Math.max(dragStartX, x);
		for (CardSprite sprite : handSprites) {
			GameCard c = cardOf(sprite);
			// A card counts when its slot, posX to posX + handGap, overlaps from..to. With a drag
			// from 100 to 150 and a gap of 36, the card at 82 is marked and the one at 154 is not.
			c.isHandled = c.posX <= to && c.posX + handGap > from;
			// Marked cards are dimmed to 0.6 in red and green.
			float k = c.isHandled ? 0.6f : 1f;
			sprite.setColor(k, k, 1f);
		}
	}

	private GameCard cardOf(CardSprite sprite) {
		for (GameCard c : GameState.getInstance().handCards) {
			if (c.sprite == sprite) {
				return c;
			}
		}
		return null;
	}

	/** A drag across the hand: moving marks the run; the release turns each marked card over. */
	public void dragCard(float x, float y, boolean moving) {
		if (moving) {
			markRange(x);
			return;
		}
		isDragging = false;
		for (CardSprite sprite : handSprites) {
			GameCard c = cardOf(sprite);
			if (c.value == dragValue) {
				// The released card's own toggle (GameCard.onTouchUp) is skipped: the run already turned it.
				c.isMoving = !isCardPopped && x >= c.posX && x <= c.posX + CARD_W && y >= c.posY && y <= c.posY + CARD_H;
			}
			// While a swipe raise is under way, the release toggles nothing, and releasePop
			// settles the marks.
			if (isCardPopped) {
				continue;
			}
			if (c.isHandled) {
				// A marked card flips: raised cards drop to handBaseY, and lowered ones rise by
				// 15.
				c.isPopped = !c.isPopped;
				c.posY = handBaseY - (c.isPopped ? 15 : 0);
				sprite.setPosition(c.posX, c.posY);
			}
			c.isHandled = false;
			sprite.setColor(1f, 1f, 1f);
		}
	}

	/** A swipe up then along the hand marks the run to raise. */
	public void movePopCard(float x, float y) {
		markRange(x);
	}

	/** The swipe ends: the marked run is raised. */
	public void releasePop() {
		for (CardSprite sprite : handSprites) {
			GameCard c = cardOf(sprite);
			if (c.isHandled) {
				c.isPopped = true;
				c.posY = handBaseY - 15;
				sprite.setPosition(c.posX, c.posY);
			}
			c.isHandled = false;
			sprite.setColor(1f, 1f, 1f);
		}
		isCardPopped = false;
	}

	public void flyResCardStart() {
		postTask(new FlyResCardStarter(this));
	}

	/** The card-review prop: the cards played so far, in rows; false closes it. */
	public void showTakeoutCards(boolean shown) {
		reviewShown = shown;
		reviewOwner.get(0).setVisible(shown);
		control(16).setVisible(shown);
		GameCard[] deck = GameState.getInstance().deckCards;
		if (deck == null) {
			return;
		}
		// Opening walks nothing; closing clears every deck card's sprite and marks the card state
		// 1.
		for (GameCard c : shown ? new GameCard[0] : deck) {
			if (c.sprite != null) {
				removeCardNode(c.sprite);
				c.clearCard(reviewOwner);
			}
			c.state = 1;
		}
		postTask(new ReviewCardPainter(this));
		postTask(new Runnable() {
			public void run() {
				// Entries from index 3 on, past the background, placeholder and close button, go
				// 27 to a row, 26 apart, with rows 45 apart. Entry 30 lands at 40,185.
				for (int i = 3; i < reviewOwner.size(); i++) {
					reviewOwner.get(i).setPosition(40 + (i - 3) % 27 * 26, 140 + (i - 3) / 27 * 45);
				}
			}
		});
	}

	// ---- effects ----

	private void playEffect(String name, int side) {
		effect = name;
		// The effect is placed by side: left at 120, ours at 300, right at 480.
		hideSprite.setPosition(side == 0 ? 120 : side == 1 ? 300 : 480, 150);
		hideSprite.setVisible(true);
		hideSprite.play(new long[] {120, 120, 120, 120}, 0, 3, 0, new HideAnimationListener(this));
	}

	public void showBombAnim(boolean shown, int side) {
		playEffect("炸弹", side);
	}

	public void showRocketAnim(boolean shown, int side) {
		playEffect("火箭", side);
	}

	public void showPlaneAnim(boolean shown, int side) {
		playEffect("飞机", side);
	}

	public void showSequenceAnim(boolean shown, int side) {
		playEffect("顺子", side);
	}

	public void showPairsAnim(boolean shown, int side) {
		playEffect("连对", side);
	}

	/** Our coins changed in game. */
	public void playGoldAnimation() {
		SoundManager.playGoldSound();
		// Our coins come from UserInfo2's balance, not from GameState.
		seats[1].coins = String.valueOf(UserInfo2.getCoinBalance());
		playEffect("金币", 1);
	}

	/** The laizi is drawn: the panel's animation, then the laizi card flies to its place by the bottom cards. */
	public void showLaiziPanel() {
		effectSprite.setVisible(true);
		aspMagicAnim.setVisible(true);
		aspMagicAnim.play(new long[] {magicDelay}, 0, 0, 0, new SpMagicCardEndListener(this));
	}

	public void updateLaiziPanel() {
		int rank = GameState.getInstance().laiziRank;
		// A rank outside 0 to 12 clears the name.
		laizi = rank >= 0 && rank < 13 ? RANKS[rank] : "";
	}

	public void flyMagicCard() {
		// targetX, targetY (440,8) lie past the bottom cards' slots at 350 to 402.
		magicTarget = new MagicTarget(0.5f, targetX, targetY, new MagicCardCallback(this));
		magicCard.setTarget(magicTarget);
	}

	/** The laizi card has landed: the panel names it and our hand's laizi cards turn into laizi faces. */
	public void onMagicFlyDone(boolean hand, boolean seen) {
		updateLaiziPanel();
		if (hand) {
			for (GameCard c : GameState.getInstance().handCards) {
				// Only cards still in hand whose refreshLaizi returns true get the laizi face, and
				// the hand is then re-sorted.
				if (c.state == 0 && c.refreshLaizi()) {
					c.setMagicValue(c.value, true);
				}
			}
			updateTable(true, false);
		}
		if (seen) {
			showSeenCards();
		}
	}

	// ---- result and reconnection ----

	/** The hand's result: each seat's win or loss and coins, the multiples, the others' cards left; again or leave. */
	public void showResult() {
		GameState gs = GameState.getInstance();
		hideAllClocks();
		hideActionButtons();
		show(false, 13);
		result.clear();
		for (int seat = 0; seat < 3; seat++) {
			PlayerInfo p = gs.getPlayerById(seat);
			if (p == null) {
				continue;
			}
			if (seat != gs.getSelfSeatId()) {
				// Other seats' piles are cut to their cards left (getPosition). With 3 left, the
				// first three state-0 cards stay at the seat's place.
				layoutRow(gs.piles[seat], compact(gs.piles[seat], p.getPosition()), p.getSide(), 130);
			} else {
				resultTitle = p.isFinished ? "胜利" : "失败";
			}
			// One line per seat, such as name(地主) 赢 +300 金币，余 1200; a negative amount keeps its
			// own minus sign.
			result.add(p.getTitle() + (p.isLord ? "(地主)" : "") + (p.isFinished ? " 赢 " : " 输 ")
					+ (p.getLastGold() >= 0 ? "+" : "") + p.getLastGold() + " 金币，余 " + p.getBestScore());
		}
		result.add("倍数 " + gs.getGameTimes() + "（2^" + gs.multipleLevel + "），炸弹 " + gs.bombCount + "，抢地主 " + gs.getGrabCount()
				+ "，加倍 " + gs.gambleCount + "，奖励 " + gs.bonus);
		showMultiple();
		refreshPlayers();
		resultShown = true;
		show(true, 14, 15);
	}

	/** Before a reconnection's data is applied: the table, the seats' plays and our hand are cleared. */
	public void prepareSync() {
		resetRound();
		for (int seat = 0; seat < 3; seat++) {
			clearPile(seat);
		}
		// Limit 0 takes every hand sprite off before the new cards are applied.
		compact(GameState.getInstance().handCards, 0);
	}

	/** After the reconnection's data: the hand, the table, the bottom cards, the seats and the turn. */
	public void restoreState(boolean isStartOfGame) {
		GameState gs = GameState.getInstance();
		refresh();
		layoutCards();
		for (int i = 0; i < 3; i++) {
			GameCard card = gs.resCards[i];
			if (card.sprite != null) {
				card.sprite.setPosition(slotPositions[i][0], slotPositions[i][1]);
				card.sprite.setVisible(true);
			}
		}
		updateLaiziPanel();
		PlayerInfo self = gs.getSelfPlayer();
		// Trust comes back from multiplier 3; when trust is off, this also re-shows the play
		// buttons.
		showTrust(self != null && self.getMultiplier() == 3, false);
		// Status 3 or 4 brings back the call or grab pair, and status 6 brings back the play
		// buttons with isStartOfGame as the free lead.
		if (gs.gameStatus == 3 || gs.gameStatus == 4) {
			showGrabButtons(!anyCalled(), gs.turnSeat);
		} else if (gs.gameStatus == 6) {
			showPlayButtons(isStartOfGame, false);
		}
		showClock(true, gs.turnSeat);
	}
}
