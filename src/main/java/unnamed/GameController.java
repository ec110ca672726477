/*
 * Singleton controller for the game table screen. It owns the GameTableScene, turns lists of card
 * values into GameCard sprites for the hand, the other seats and the remaining cards, and handles
 * EventBus messages by numeric id. Every deal goes through dealCards, which builds each card's
 * sprite and then picks a table refresh or a follow-up message from the event id. Player actions
 * such as calling, grabbing, showing and playing update GameState and reach the server through
 * GameSocketConn. onEnter announces the screen, starts the table once resources are ready and
 * connects; resetGame and onExit tear it down.
 */
package unnamed;

import android.os.Message;
import android.util.SparseArray;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameController extends BaseFragment
{
    private int startTime;
    private static GameController instance;
    private GameTableScene table;
    private List cardsCache = new ArrayList();
    private List cardsBuffer = new ArrayList();
    private List cardsPending = new ArrayList();
    private SparseArray sparseItems = new SparseArray();
	/**
	 * Only modeOne is ever compared. The deal methods map a mode equal to it to a fixed event id
	 * and pass any other mode through as the id.
	 */
	private int modeNone = 0;
	private int modeOne = 1;
	private int modeTwo = 2;
	private int modeThree = 3;
	private int modeFour = 4;
    private int lastValue = -1;
	/**
	 * Built on first call; later calls, including calls after resetGame, return the same object.
	 */
	public static GameController getInstance()
    {
        if (instance == null)
        {
            instance = new GameController();
        }
        return instance;
    }

	/**
	 * Builds a shuffled copy by drawing random indices and skipping elements already taken, until
	 * the copy is as long as the input. Elements are compared with equals, so the input must hold
	 * distinct values. An empty list gives an empty list.
	 */
	private List pickRandom(List cardsCache)
    {
        List cardsWanted = new ArrayList();
        int count = cardsCache.size();
        Random r = new Random();
        int sCount = 0;
        while (sCount < count)
        {
            int randomIndex = r.nextInt(count);
            if (!cardsWanted.contains(cardsCache.get(randomIndex)))
            {
                cardsWanted.add(cardsCache.get(randomIndex));
                sCount++;
            }
        }
        return cardsWanted;
    }

	/**
	 * Fills holder from nstart through nstart + cards.size() - 1, with list position 0 going to
	 * nstart; e.g. nstart 17 with three cards fills 17, 18 and 19. A wild card ignores its list
	 * value and gets a magic sprite for its substitute, or for its own value if it has none.
	 */
	private void dealCards(List cards, GameCard[] holder, float fScale, int nstart, int eventID, int seatNum, boolean isTable, boolean showCards)
    {
        Logger.log("[createCardList]" + fScale + "/" + nstart + "/" + cards.size() + "/eventID=" + eventID);
        for (int i = nstart; i < cards.size()+nstart; i++)
        {
            if (holder[i].isLaizi)
            {
                if (holder[i].laiziSubstitute != -1)
                {
                    holder[i].createMagicCard(holder[i].laiziSubstitute, false);
                }
                else
                {
                    holder[i].createMagicCard(holder[i].value, false);
                }
            }
            else
            {
                holder[i].createCard((Integer) cards.get(i - nstart), fScale);
            }
         }
        // Event 2 re-sorts the own hand before redrawing it, 3 redraws one seat, 4 starts the
        // remaining-card animation, and 16711720 is posted to the bus for onEvent. Any other id
        // only creates sprites.
        switch (eventID)
        {
            case 2:
                GameState.getInstance().sortSelfCards();
                getTable().updateTable(showCards, isTable);
                break;
            case 3:
                getTable().updateSeat(showCards, seatNum);
                break;
             case 4:
                 getTable().flyResCardStart();
                 break;
            case 16711720:
                Message2 message = new Message2(16711720);
                EventBus.getInstance().post(message);
                break;
        }
    }

    @Override
    public void update(float dt)
    {
        EventBus.getInstance().update(dt, this);
    }

	/**
	 * Rebuilds the first num sprites of a seat at scale 0.49, with wild cards that have a
	 * substitute built as magic cards, then redraws the seat with its cards shown.
	 */
	public void resetSeatCards(int seat, int num)
    {
        for (int i = 0; i < num; i++)
        {
            if (GameState.getInstance().piles[seat][i].isLaizi && GameState.getInstance().piles[seat][i].laiziSubstitute != -1) {
                GameState.getInstance().piles[seat][i].createMagicCard(GameState.getInstance().piles[seat][i].laiziSubstitute, false);
            } else {
                GameState.getInstance().piles[seat][i].createCard(GameState.getInstance().piles[seat][i].value, 0.49f);
            }
        }
        getTable().updateSeat(true, seat);
    }
	
	public void dealHandCards(List cards, int mode)
    {
        if(cards != null)
        {
            // modeOne maps to event 16711720, so onEvent then starts a round or resumes. The cards
            // are shuffled and dealt from index 0 at full scale.
            int player = mode;
            if (mode == modeOne)
            {
                player = 16711720;
        	}
            List picks = pickRandom(cards);
            dealCards(picks, GameState.getInstance().handCards, 1.0f, 0, player, 0, false, true);
        }
    }

	public void appendHandCards(List cards, int count, int mode)
    {
        if (cards != null)
        {
            // modeOne maps to event 2, which sorts and redraws the hand; count is not read.
            int eventID = mode;
            if (mode == modeOne)
            {
                eventID = 2;
            }
            // The cards are placed into the hand from index 17 onwards
            dealCards(cards, GameState.getInstance().handCards, 1.0f, 17, eventID, 0, true, true);
        }
    }

	public void dealTableCards(List cards, int nstart, int seatNum, int mode)
    {
        if(cards != null)
        {
            // This loop only logs the wild state of the pile slots from nstart onward, one per
            // list item.
            for (Iterator iter = cards.iterator(); iter.hasNext(); ) {
                int card = (Integer) iter.next();
                Logger.log("[createTableCard]." + card + "/laizi=" + GameState.getInstance().piles[seatNum][nstart].isLaizi + "/" + GameState.getInstance().piles[seatNum][nstart].laiziSubstitute);
                nstart++;
            }
            // The values dealt are those already stored in the pile's first cards.size() slots,
            // not the list's own values, and dealing starts at index 0.
            List temp = new ArrayList();
            for (int i = 0; i < cards.size(); i++) {
                temp.add(GameState.getInstance().piles[seatNum][i].value);
            }
            int eventID = mode;
            if (mode == modeOne)
            {
                eventID = 3;
        	}
            dealCards(temp, GameState.getInstance().piles[seatNum], 0.49f, 0, eventID, seatNum, false, true);
        }

    }

    @Override
    public void onEvent(Message2 msg)
    {
        Logger.log("GameController event.mID=" + msg.id + "/mServerStatus=" + GameState.getInstance().gameStatus);
        // Ids that are not listed fall through and do nothing.
        switch (msg.id)
        {
            case 2:
                GameState.getInstance().sortSelfCards();
                getTable().updateTable(msg.getBundle().getBoolean("sort"), msg.getBundle().getBoolean("reload"));
                break;
            case 16711690:
                connectServer();
                break;
            case 801:
                // A new hand at the table we sit at (again): start over.
                onEnter();
                break;
            case 16711699:
                // The table starts: the lobby leaves the screen (exitGame builds it again).
                HallController.getInstance().closeLobbyPage();
                break;
            case 16711700:
                // A new deal: every seat holds 17 cards until the lord is set.
                for (Object p : GameState.getInstance().getPlayers()) {
                    ((PlayerInfo) p).setPosition(17);
                    getTable().refreshCardCount(((PlayerInfo) p).getSeatId(), true);
                }
                break;
            case 16711689:
                // The seat comes from the bundle; the player is marked ready first, and only then
                // is the seat redrawn.
                GameState.getInstance().getPlayerById(msg.getBundle().getInt("seat")).isReady = true;
                getTable().refreshPlayerState(msg.getBundle().getInt("seat"), true, false);
                break;
            case 16711682:
                // Tears down the table and every view in the UI layer, then starts the table
                // again.
                getTable().release();
                OGWorld.instance.uiLayer.removeAllViews();
                getTable().startTable();
                break;
            case 16711688:
                getInstance().resetGame();
                break;
            case 3:
                // Updates the seat's pile to the bundle's cardcount before redrawing that seat.
                Session.getInstance().updateCards(GameState.getInstance().piles[msg.getBundle().getInt("seat")], msg.getBundle().getInt("cardcount"));
                getTable().updateSeat(msg.getBundle().getBoolean("sort"), msg.getBundle().getInt("seat"));
                break;
            case 16711698:
				// Unless the player leads freely, button 12 is clicked on the table first; the
				// trust request with 2 is sent either way.
				if (!GameState.getInstance().freeLead) {
					this.getInstance().getTable().onButtonClick(12);
				}
				GameSocketConn.getInstance().sendTrustEnterReq(2);
                break;
            case 16711695:
                getInstance().getTable().onButtonClick(7);
                break;
            case 16711696:
                getInstance().getTable().onButtonClick(9);
                break;
            case 16711697:
                getInstance().getTable().onButtonClick(11);
                break;
            case 16711706:
				GameSocketConn.getInstance().sendTrustLeaveReq();
                break;
            case 16711704:
                // States 8, 9 and 16 send no leave request. Otherwise the thread sleeps 100 ms
                // after sending, before music stops and the hall connection closes. resetGame then
                // sets 16, so a repeated leave sends nothing.
                int gameState = GameState.getInstance().gameStatus;
                if (gameState != 8 && gameState != 9 && gameState != 16) {
                    GameSocketConn.getInstance().sendGameLeaveReq();
                    try {
                        Thread.sleep(100l);
                    } catch (Exception e) {
                    }
                }
                SoundManager.stopMusic();
                HallRoomSocketConn.getInstance().disconnect();
                resetGame();

                break;
            case 16711705:
                resetGame();
                break;
            case 16711707:
                Logger.log("EVENT_ID_INGAME_BTN_RESTART_GAME");
				// Shows a loading notice with timeout 10000 and id 16711704, asks the hall for a
				// quick start, and resets the round.
				Scheduler.getInstance().show(OGWorld.instance.getString(R.string.game_enter_loading_tip), 10000, 16711704, true);
                HallRoomSocketConn.getInstance().sendQuickStartReq();
                table.resetRound();
                break;
            case 16711708:
                // The chat history or popup is closed only when its panel is present. The table
                // lock and the urgent 16711714 post run in a try whose exceptions are ignored.
                if (AppUtils.findViewIndex(R.id.taanimationpanel) != -1)
                {
                    ChatHistory.getInstance().clear();
                }
                if (AppUtils.findViewIndex(R.id.takecardpanel) != -1)
                {
                    PopupManager.getInstance().close();
                }
                AppUtils.hideView(R.id.rankpanel);
                AppUtils.hideView(R.id.guessenter);
                try
                {
                    getTable().lockTable(true);
                    Message2 msg3 = new Message2(16711714);
                    msg3.markUrgent();
                    EventBus.getInstance().post(msg3);
                }
                catch (Exception e){}
                break;
            case 16711710:
                table.showCallTip(true);
                table.onCallNotice(16711710);

                break;
            case 16711711:
                table.resetTable();
                if(msg.getBundle().getInt("curr")-1<0){

                }
                // The first flag is true when the bundle's curr equals its frt.
                table.showGrabButtons(msg.getBundle().getInt("curr") == msg.getBundle().getInt("frt"), msg.getBundle().getInt("curr"));
                table.onCallNotice(16711711);
                break;
            case 16711712:
                table.showGrabButtons(msg.getBundle().getInt("curr") == msg.getBundle().getInt("frt"), msg.getBundle().getInt("curr"));
                table.onCallNotice(16711712);
                break;
            case 16711713:
                EventBus.getInstance().post(16711713, 2);
                table.onLordSet();
                break;
            case 16711719:
                if(GameState.getInstance().netReady)
                {
                    AppUtils.refresh();
                }
			     break;
            case 16711720:
                // Below status 6 with nothing selected, a new round starts, and the countdown runs
                // only when bidMode + stakeLevel is positive (e.g. 0 + 1). Otherwise 16711700 is
                // posted, a restart is marked pending and the game resumes.
                if  (GameState.getInstance().gameStatus < 6 && !GameState.getInstance().selected)
                {
                    table.startNewRound();
                    if (GameState.getInstance().bidMode + GameState.getInstance().stakeLevel > 0) {
                        CountdownState.getInstance().start();
                    }
			    } else {
                    EventBus.getInstance().post(16711700, -1);
                    table.pendingRestart = true;
                    table.resumeGame();
			    }
			     break;
            case 16711718:
                Logger.log("[EVENT_ID_INGAME_UI_PLAY_GOLDANI]");
                table.playGoldAnimation();
                break;
            case 16711701:
                Logger.log("[EVENT_ID_INGAME_PROP_REVIEW]");
                HallRoomSocketConn.getInstance().sendGamePropReq(3);
                break;
            case 16711702:
                Logger.log("[EVENT_ID_INGAME_PROP_NO_CHAT]");
                int type = msg.getBundle().getInt("chat");
                // Chat 1 maps to 0, 10 to 1, and 11 or any other value to 2 before the prop
                // request.
                switch(type) {
                    case 1:
                        type = 0;
                        break;
                    case 10:
                        type = 1;
                        break;
                    case 11:
                        type = 2;
                        break;
                    default:
                        type = 2;
                        break;
                }
                Logger.log("[EVENT_ID_INGAME_PROP_NO_CHAT].type=" + type);
                HallRoomSocketConn.getInstance().sendGamePropReq(type);
                break;
            case 16711703:
                Logger.log("[EVENT_ID_INGAME_PROP_CLEAR_SCORE]");
                HallRoomSocketConn.getInstance().sendGamePropReq(4);
                break;
        }
    }

	public void dealOtherCards(List cards, int mode)
    {
        if (cards != null)
        {
            // modeOne maps to event 4. resCards is filled from index 0 at scale 0.38 with cards
            // not shown.
            int eventID = mode;
            if (mode == modeOne)
            {
                eventID = 4;
            }
            dealCards(cards, GameState.getInstance().resCards, 0.38f, 0, eventID, 0, false, false);
        }
    }

	protected void callLord(boolean call)
    {
        // The turn player's local flag is set before the request is sent.
        GameState.getInstance().findTurnPlayer().calledLord = call;
        GameSocketConn.getInstance().sendCallLordReq(call);
    }

	protected void grabLord(boolean grab)
    {
        // The grab answer is stored in the turn player's isBot field.
        GameState.getInstance().findTurnPlayer().isBot = grab;
        GameSocketConn.getInstance().sendGrabLordReq(grab);
    }

	protected void showHand(boolean show)
    {
        // Both branches first pass show to setPassed; only true sends the show request, and false
        // just shows the play buttons.
        GameState.getInstance().findTurnPlayer().setPassed(show);
        if (show)
        {
            GameSocketConn.getInstance().sendShowCardReq();
        }
        else
        {
            table.showPlayButtons(true, false);
        }
    }

	protected void onTakeCard(boolean giveUp)
    {
        Logger.log("onTakeCard = " + giveUp);
        // Giving up sends a null card list, then clears the played cards and redraws.
        if (giveUp)
        {
            GameState.getInstance().trustee = true;
            GameSocketConn.getInstance().sendTakeoutCardReq((int[])null);
            table.clearTableCards();
            table.updateTable(true, false);
        }
        else
        {
            int cardNum = 0;
            // Twenty slots start at -1. Each popped card in state 0 writes its value at its own
            // hand index, so gaps remain; e.g. popped cards at 2 and 5 give cardNum 2 with values
            // at indices 2 and 5.
            int cardVal[] = new int[20];

            for(int i=0; i<cardVal.length;i++){
            	cardVal[i] = -1;
            }
            GameCard[] cards = GameState.getInstance().handCards;
            if (cards != null)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    if (true==cards[i].isPopped && cards[i].state == 0){
				        cardNum++;
                    	cardVal[i] = cards[i].value;
                    }
                }
            }
            // In laizi mode, the laizi-aware check also uses laiziRank.
            boolean canTakeout = GameState.isLaiziMode() ? Session.getInstance().checkTakeOutWithLaizi(cardVal, cardNum, GameState.getInstance().freeLead, GameState.getInstance().laiziRank) : Session.getInstance().checkTakeOut(cardVal, cardNum, GameState.getInstance().freeLead);
            // A valid play locks the hand before sending. An invalid one shows the play buttons
            // again with the card-type error hint.
            if (canTakeout)
            {
                GameState.getInstance().trustee = true;
                lockHandCard(true);
                GameSocketConn.getInstance().sendTakeoutCardReq(cardVal);
            }
            else
            {
                this.getInstance().getTable().showPlayButtons(GameState.getInstance().freeLead, true);
                GameState.getInstance().setHintText(R.string.game_tip_error_card_type);
				table.showHint(true);
            }
        }
    }

    /**
     * Announces 16711699 before the table starts and the connection opens. The table starts only
     * when the sounds are loaded; otherwise the flag has the table load them first.
     */
    @Override
    protected void onEnter()
    {
        Message2 msg = new Message2(16711699);
        msg.markUrgent();
        EventBus.getInstance().post(msg);
        update(2000);
        startTime = AppConfig.getCurrentScreen();
        if (GameState.getInstance().isReady())
        {
            getTable().startTable();
            Scheduler.getInstance().dismiss();
        }
        else
        {
            GameState.resourcesLoaded = true;
        }
		Logger.log("OGGameControler start connect game Server" + "/" + AppConfig.getCurrentScreen() + "/" + AppConfig.getCurrentScreen());
        connectServer();
    }

	protected void lockHandCard(boolean bFinally)
    {
        Logger.log("[lockHandCard]." + bFinally);
        // Queued as a task on the table rather than run at once.
        getTable().postTask(new HandCardVisibilityTask(this, bFinally));
    }

    @Override
    protected void onExit()
    {
        Logger.log("[OGGameControler.shutDownFunction]");
        GameSocketConn.getInstance().closeGameRoomSocket(false);
        // Released only if a table was ever made, since calling getTable here would build a new
        // one.
        if (table != null)
        {
            table.release();
        }
    }

	@Override
	public int getStateId() {
		return 16711680;
	}

	@Override
	public int getReturnId() {
		return 1114112;
	}

	@Override
    public void onUserUpdated()
    {
        // The own player is renamed from the current nickname when found; all players are redrawn
        // either way.
        int selfSeat = GameState.getInstance().getSelfSeatId();
        PlayerInfo self = GameState.getInstance().getPlayerById(selfSeat);
        if (self != null)
        {
            self.setName(UserInfo2.getNickName());
        }
        getTable().refreshPlayers();
    }

    @Override
    public void onBackPressed()
    {
        // An open exit panel is closed. Otherwise an open rank panel sends message 8 to the
        // world's handler, and anything else opens the exit dialog.
        if(AppUtils.findViewIndex(R.id.exitpanel)==-1)
        {
            if (AppUtils.findViewIndex(R.id.rankpanel) == -1)
            {
                showExitDialog();
            }
            else
            {
                Message msg = new Message();
                msg.what = 8;
                OGWorld.instance.eventHandler.sendMessage(msg);
            }
        } else {
            ExitPanel.getInstance().close();
        }
    }

	/**
	 * Created on first use. Later releases do not clear the field, so the same object keeps coming
	 * back.
	 */
	public GameTableScene getTable()
    {
        if (table == null)
        {
            table = new GameTableScene();
        }
        return table;
    }

	protected void showExitDialog()
    {
        int state = GameState.getInstance().gameStatus;
        Logger.log("onExit status=" + state);
        // Statuses 0, 8, 9 and 16 count as out of a game. In a game the 340x260 box with the AI
        // text is used; both boxes confirm with 16711704, which onEvent handles as leaving.
        boolean ingame = ((state != 0
                && state != 8
                && state != 9
                && state != 16) ? true : false);
		if(ingame)
        {
			MessageBoxManager.getInstance().enqueueMessageBoxDefault(OGWorld.instance.getString(R.string.hint_top_message), OGWorld.instance.getString(R.string.game_exitgame_confirmAI), 
					340, 260, "\u786e\u5b9a", 16711704, "none", -1, "\u53d6\u6d88", -1, true, -1);
		}
		else
		{
			MessageBoxManager.getInstance().enqueueMessageBoxDefault(OGWorld.instance.getString(R.string.hint_top_message), OGWorld.instance.getString(R.string.game_exitgame_confirm), 
					320, 200, "\u786e\u5b9a", 16711704, "none", -1, "\u53d6\u6d88", -1, true, -1);			
        }
    }

	/**
	 * Shows cards when the session allows it, using the laizi rules in laizi mode. Otherwise the
	 * code plays a sound, resets the view and passes.
	 */
	protected void showHintOrPass()
    {
        boolean getReady = false;
        if (GameState.isLaiziMode())
        {
            getReady = Session.getInstance().canShow(true);
        }
        else
        {
			getReady = Session.getInstance().canShowCards();
        }
        if (getReady)
        {
            if (GameState.isLaiziMode())
            {
                Session.getInstance().showCards();
            }
            else
            {
                Session.getInstance().autoShowCards();
            }
            getTable().updateTable(true, true);
        }
        else
        {
            // Round 1 plays sound 16 and later rounds play sound 3, before the view is reset and
            // the turn is given up through onTakeCard(true).
            if (GameState.getInstance().getSelfPlayer().getRounds() == 1)
            {
                SoundManager.playSound(16);
            }
            else
            {
                SoundManager.playSound(3);
            }
            getTable().resetView();
            onTakeCard(true);
        }
    }

	protected void refreshTable()
    {
        // Queued on the table, like lockHandCard.
        getTable().postTask(new HandCardResetTask(this));
    }

	public void connectServer()
    {
        Logger.log("HallData.mGameIP = " + GameConfig.accountName + " HallData.mGamePort=" + GameConfig.level);
        // 16711688 goes to the connection as its event id; onEvent maps the same id to resetGame.
        GameSocketConn.getInstance().connect(GameConfig.accountName, GameConfig.level, 16711688);
    }

	public void resetGame()
    {
        // finish runs before the 1114189 post and the table release. Status 16 afterwards makes a
        // later leave skip its request.
        getInstance().finish();
        EventBus.getInstance().post(1114189);
        getTable().release();
        GameState.getInstance().gameStatus = 16;
    }
}
