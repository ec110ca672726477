/*
 * Runs the client side of the card-game server connection as a lazily created singleton on top of
 * BaseSocketConn. Incoming frames reach dispatchMessage, which picks a handler by message type;
 * each handler parses the bytes with a generated builder (newBuilder, mergeFrom, build), updates
 * shared state in GameState, Session and the PlayerInfo records, then drives the table through
 * GameController and EventBus events. The send methods build a request, serialize it through
 * PacketWriter and pass it to socket.send with a type code, most carrying sessionId. The flow
 * starts in onConnectSuccess with the enter request, whose acknowledgment supplies sessionId for
 * later requests.
 */
package unnamed;

import android.os.Bundle;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.elteria.module.game.LaiziAI;
import com.elteria.module.game.LaiziCardsInfoData;

import java.util.List;

/**
 * 包含所有和游戏后台服务器交互的请求和应答
 */
public class GameSocketConn extends BaseSocketConn {

    /**
     * Shared by every caller through getInstance; onSyncDataNtf also goes through getInstance to
     * send its trust-leave request, so it reaches this same object.
     */
    private static GameSocketConn sInstance;
    /**
     * Stays 0 until onGameEnterAck receives result 256, then holds the server's value; the
     * show-card, call, grab, trust, takeout, leave and heartbeat requests copy it into their
     * messages, while the chat and enter requests do not carry it.
     */
    private int sessionId = 0;
    private boolean enterPending = false;
    private boolean callPending = false;
    /**
     * Overwritten by onDealCardNtf with the call type from each deal notice; it is public so code
     * outside this class can read the current hand's value.
     */
    public CallTypeResult callType;
    /**
     * Overwritten by onDealCardNtf with each deal notice's game type. Laizi mode itself is
     * switched only in onGameEnterAck, not from this field.
     */
    public GameTypeResult gameType;

    /**
     * Creates the single instance on first use. That first creation also sets gameStatus to 16, the
     * status code logged as UNKNOWN, so onTrustLeaveNtf leaves the trust panel alone until a real
     * status arrives.
     */
    public static GameSocketConn getInstance() {
        if (sInstance == null) {
            sInstance = new GameSocketConn();
            GameState.getInstance().gameStatus = 16;
        }
        return sInstance;
    }

    /**
     * Handles the enter acknowledgment: it resets the laizi search index and the pending flags,
     * sets the hidden flag and laizi mode from the message, and only then looks at the result. The
     * game type and hide mode are applied even when the result rejects the enter.
     */
    private void onGameEnterAck(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGameEnterAck");
        GameEnterAckBuilder temp = GameEnterAck.newBuilder();
        try {
            temp.mergeFrom(data);
            GameEnterAck msg = temp.build();
            // The accepted code checked below is 256, the same value onTakeoutCardAck accepts; the
            // call, grab and show-card acknowledgments instead treat 0 as accepted.
            int nResult = msg.getResult();
            msg.getRoomId();
            msg.getTableId();
            // 服务器分配的会话号，后续请求都要带上
            int session = msg.getSessionId();
            // Any nonzero hide mode counts as hidden; only 0 clears the flag.
            if (msg.getHideMode() == 0) {
                GameState.getInstance().hidden = false;
            } else {
                GameState.getInstance().hidden = true;
            }
            // The laizi search restarts from index 0; onSyncDataNtf, onTakeoutCardNtf (when our
            // turn comes) and sendTakeoutCardReq reset it the same way.
            LaiziAI.searchIndex = 0;
            callPending = false;
            enterPending = false;
            GameTypeResult gametype = msg.getGameType();
            Logger.debug("xox name=" + gametype.name());
            Logger.debug("xox value=" + gametype.toString());
            Logger.debug("xox laizi=" + gametype.compareTo(GameTypeResult.GAME_TYPE_LAIZI));
            Logger.debug("xox normal=" + gametype.compareTo(GameTypeResult.GAME_TYPE_NORMAL) + "/" + gametype.getValue());
            // Game type 0 clears the laizi-mode flag and 1 sets it; the rest of this class reads that
            // flag as laizi mode. Any other value keeps the previous flag.
            switch (gametype.getValue()) {
                case 0:
                    GameState.setLaiziMode(false);
                    Logger.debug("gametype: normal");
                    break;
                case 1:
                    GameState.setLaiziMode(true);
                    Logger.debug("gametype: laizi");
                    break;
                default:
                    break;
            }
            // sessionId is replaced only on this branch. After a rejected enter the field keeps
            // its previous value, which is 0 if no enter has ever been accepted.
            if (nResult == 256) {
                sessionId = session;
                EventBus.getInstance().post(16711687);
            } else {
                // A rejected enter closes this connection before posting 16711688; the catch block
                // below posts the same event for unparsable data but leaves the connection open.
                disconnect();
                EventBus.getInstance().post(16711688);
            }
        } catch (Exception e) {
            EventBus.getInstance().post(16711688);

            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGameEnterAck exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void onCallScoreNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSCallScoreNtf");
        CallScoreNtfBuilder temp = CallScoreNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            CallScoreNtf msg = temp.build();
            msg.getSeat();
            msg.getScore();
            msg.getNextSeat();
            msg.getTimeThink();

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSCallScoreNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Marks the seat's player with multiplier 2, the same value onTrustLeaveNtf and onSyncDataNtf
     * use for a seat that is neither trusted nor offline, then redraws that seat. If getPlayerById
     * returns null, the NullPointerException is caught below and only logged.
     */
    private void onPlayerOnLineNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSPlayerOnLineNtf");
        PlayerOnLineNtfBuilder temp = PlayerOnLineNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            PlayerOnLineNtf msg = temp.build();
            int seat = msg.getSeat();
            PlayerInfo player = GameState.getInstance().getPlayerById(seat);
            player.setMultiplier(2);
            GameController.getInstance().getTable().refreshPlayerState(seat, true, false);
            Logger.debug("[onCGSPlayerOnLineNtf].name=" + player.getTitle());

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSPlayerOnLineNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Marks the seat's player with multiplier 5, the value onSyncDataNtf also uses for an offline
     * seat. onTakeoutCardNtf reads 3 and 5 to stop our own hand from being unlocked or
     * auto-played.
     */
    private void onPlayerOffLineNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSPlayerOffLineNtf");
        PlayerOffLineNtfBuilder temp = PlayerOffLineNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            PlayerOffLineNtf msg = temp.build();
            int seat = msg.getSeat();
            PlayerInfo player = GameState.getInstance().getPlayerById(seat);
            player.setMultiplier(5);
            GameController.getInstance().getTable().refreshPlayerState(seat, true, false);
            Logger.debug("[onCGSPlayerOffLineNtf].name=" + player.getTitle());

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSPlayerOffLineNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Changes no state here; it forwards the ready seat in an event 16711689 whose bundle key is
     * "seat", leaving the reaction to that event's listeners.
     */
    private void onPlayerReadyNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSPlayerReadyNtf");
        PlayerReadyNtfBuilder temp = PlayerReadyNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            PlayerReadyNtf msg = temp.build();
            int seat = msg.getSeat();
            Message2 message = new Message2(16711689);
            Bundle extra = new Bundle();
            extra.putInt("seat", seat);
            message.setBundle(extra);
            EventBus.getInstance().post(message);
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSPlayerReadyNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the raw status first and only then logs a name for it, so every value is kept,
     * including ones the switch does not name: a status of 12 is stored as 12 and logged through
     * the default branch.
     */
    private void onStatusUpdateNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSStatusUpdateNtf");
        StatusUpdateNtfBuilder temp = StatusUpdateNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            StatusUpdateNtf msg = temp.build();
            int currStatus = msg.getStatus();
            // gameStatus holds the raw status code. onTrustLeaveNtf reads it and hides the trust
            // panel only when it is above 0 and not 16.
            GameState.getInstance().gameStatus = currStatus;
            switch (currStatus) {
                case 0:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_WAITBEGIN");
                    break;
                case 1:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_DEALCARDS");
                    break;
                case 2:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_CALLSCORE");
                    break;
                case 3:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_CALLLORD");
                    break;
                case 4:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_GRABLORD");
                    break;
                case 5:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_KICKLORD");
                    break;
                case 6:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_TAKEOUT");
                    break;
                case 7:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_FLOW");
                    break;
                case 8:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_SETTLING");
                    break;
                case 9:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_GAMEOVER");
                    break;
                case 16:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus = CGS_DEF_GAME_STATUS_UNKNOWN");
                    break;
                default:
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "currStatus default = CGS_DEF_GAME_STATUS_UNKNOWN");
                    break;
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSStatusUpdateNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handles a call-lord notice: it records who acted, updates that player's called flag and the
     * pass and call counters, moves the turn when the next seat is valid, and finally posts the
     * urgent event 16711710.
     */
    private void onCallLordNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSCallLordNtf");
        CallLordNtfBuilder temp = CallLordNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            CallLordNtf msg = temp.build();
            int nSeat = msg.getSeat();
            CallLordResult callResult = msg.getCallResult();
            int nNextSeat = msg.getNextSeat();
            int nTimeThink = msg.getTimeThink();
            GameState.getInstance().getSelfSeatId();
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSCallLordNtf " + nSeat + "/" + nNextSeat + "/" +
                    nTimeThink + "/" +
                    GameState.getInstance().getPlayerById(nSeat).getTitle());
            // lastPlayerId follows the seat that just acted, as in the grab, set-call and takeout
            // handlers.
            GameState.getInstance().lastPlayerId = nSeat;

            // When the notice is about our own seat, the lord buttons are hidden with the same
            // arguments the call and grab acknowledgments use.
            boolean isSelf = (nSeat == GameState.getInstance().getSelfSeatId()) ? true : false;
            if (isSelf) {
                GameController.getInstance().getTable().showLordButtons(-1, false, false);
            }

            // Only the true and pass results change calledLord and the sounds; any other result
            // leaves calledLord and callPassCount as they were.
            if (callResult.equals(CallLordResult.CALL_LORD_TRUE)) {
                GameState.getInstance().getPlayerById(nSeat).calledLord = true;
                // getRounds() equal to 1 selects the first sound of each pair and every other
                // value the second; the pass, grab, show-card and takeout-pass paths split their
                // sounds the same way.
                if (GameState.getInstance().getPlayerById(nSeat).getRounds() == 1) {
                    SoundManager.playSound(54);//叫地主
                } else {
                    SoundManager.playSound(55);
                }
            } else if (callResult.equals(CallLordResult.CALL_LORD_PASS)) {
                GameState.getInstance().getPlayerById(nSeat).calledLord = false;
                // callPassCount counts passes, while callCount below counts every call notification.
                GameState.getInstance().callPassCount++;
                if (GameState.getInstance().getPlayerById(nSeat).getRounds() == 1) {
                    SoundManager.playSound(15);
                } else {
                    SoundManager.playSound(0);
                }
            }

            // The next seat is used only when isValidSeat accepts it. Otherwise turnSeat
            // keeps its old value.
            if (GameState.getInstance().isValidSeat(nNextSeat)) {
                // The next seat's think time is stored through setRating, the same field the deal,
                // grab and takeout handlers fill.
                GameState.getInstance().turnSeat = nNextSeat;
                PlayerInfo xpl = GameState.getInstance().getPlayerById(nNextSeat);
                xpl.setRating(nTimeThink);
            }
            GameState.getInstance().callCount++;
            Logger.debug("____________[EVENT_ID_INGAME_UI_CALL_LORD]。mLordPlayerCount=" + GameState.getInstance().callCount);

            // The event goes out last, after turnSeat, callCount, callPassCount and calledLord
            // already hold their new values.
            Message2 message = new Message2(16711710);
            message.markUrgent();
            EventBus.getInstance().post(message);
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSCallLordNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handles one play or pass by any seat. It first moves the turn and shows clocks or ends the
     * hand, then for a play updates the shown cards, the card count, our hand, the seat's pile and
     * Session.lastCards, classifies the combination for animations, sounds and the multiple, and
     * resets passesInRow; a pass instead bumps passesInRow. Last it checks for a new round or our
     * turn, which may auto-play or return early, and shows the play buttons and pass icon.
     */
    private void onTakeoutCardNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf");
        TakeoutCardNtfBuilder temp = TakeoutCardNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            TakeoutCardNtf msg = temp.build();
            int var_seat = msg.getSeat();
            int var_seatNext = msg.getNextSeat();
            int var_timeThink = msg.getTimeThink();
            CardList var_cardsTakeout = msg.getCards();
            int cardCount = var_cardsTakeout.getCount();
            int var_multiple = msg.getMultiple();
            int var_selfSeatID = GameState.getInstance().getSelfSeatId();

            // Both flags start cleared for every notice; freeLead becomes true again below only
            // when isRoundEnded reports a finished round.
            GameState.getInstance().freeLead = false;
            GameState.getInstance().autoPlay = false;
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf var_seat = " + var_seat);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf var_seatNext = " + var_seatNext);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf var_timeThink = " + var_timeThink);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf cardCount = " + cardCount);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf var_multiple = " + var_multiple);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf selfSeatID = " + var_selfSeatID);
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf mPassPerRound  = " + GameState.getInstance().passesInRow);
            // The seat that just played or passed becomes lastPlayerId before anything else reads
            // it.
            GameState.getInstance().lastPlayerId = var_seat;

            // turnSeat and the next seat's think time change only for a seat isValidSeat accepts;
            // otherwise the old turnSeat stays.
            if (GameState.getInstance().isValidSeat(var_seatNext)) {
                GameState.getInstance().turnSeat = var_seatNext;
                GameState.getInstance().getPlayerById(var_seatNext).setRating(var_timeThink);
            }

            // 下个座位号不小于3时本局出牌结束
            boolean handOver;
            // Any next seat below 3, including a negative one, continues the hand; handOver set
            // here later blocks the new-round check and the play buttons.
            if (var_seatNext < 3) {
                //通知显示下个玩家的出牌倒计时
                GameController.getInstance().getTable().showClock(true, var_seatNext);

                // tipShown is set by onSyncDataNtf, so only the first play after a sync also shows
                // the clock at the seat that just played, and the flag is cleared for later plays.
                if (GameState.getInstance().tipShown) {
                    GameState.getInstance().tipShown = false;
                    GameController.getInstance().getTable().showClock(true, var_seat);
                }
                if (GameState.isLaiziMode()) { // 癞子
                    GameController.getInstance().getTable().updateLaiziPanel();
                }
                handOver = false;
            } else {
                //通知隐藏所有玩家的出牌计时
                GameController.getInstance().getTable().hideAllClocks();

                // The hand stays locked when the hand ends; it is unlocked again further down only
                // when the hand goes on and we are neither trusted nor offline.
                GameController.getInstance().lockHandCard(true);

                GameController.getInstance().getTable().hideLordClock();

                handOver = true;
            }

            // actionDone is set for every notice, played or passed; sendTakeoutCardReq and
            // onSetLordNtf set the same flag.
            Session.getInstance().actionDone = true;
            Logger.debug("[OGGameData.getInstance().getSelf().getStatus()]=" + GameState.getInstance().getSelfPlayer().getMultiplier());
            boolean bPass = false;
            int sidePass = -1;
            // A positive count is a real play; a count of 0 takes the pass branch at the end of
            // this if.
            if (cardCount > 0) {
                SoundManager.playSound(17);
                // The previous play is cleared before lastCardCount and the lastCards slots below
                // are refilled for this play.
                Session.getInstance().clearLastCards();

                Session.getInstance().lastCardCount = cardCount;
                // lordSeat is the lord seat, set in onSetLordNtf and onSyncDataNtf. seenCardCount
                // is the number of shown cards set by onShowCardNtf. Played cards are removed from
                // the shown-card display only for that seat and only while some shown cards
                // remain.
                if (GameState.getInstance().lordSeat == var_seat) {
                    if (GameState.getInstance().seenCardCount > 0) {
                        if (GameState.getInstance().seenCards != null) {
                            // Each shown card is checked against every played value; a match
                            // resets the card to 54 with state 1, the same reset the played cards
                            // in our own hand receive below.
                            for (int i = 0; i < GameState.getInstance().seenCards.length; i++) {
                                GameCard _card = GameState.getInstance().seenCards[i];
                                Logger.debug("[takecard].[" + i + "].val=" + _card.value);
                                for (int j = 0; j < cardCount; j++) {
                                    // The inner break stops after the first matching played value,
                                    // so one shown card is reset at most once per notice.
                                    if (_card.value == var_cardsTakeout.getCard(j)) {
                                        _card.isPopped = false;
                                        _card.resetValue(54);
                                        _card.state = 1;
                                        break;
                                    }
                                }

                            }
                        }

                        GameController.getInstance().getTable().showSeenCards();
                        // Keeps seenCardCount equal to the shown cards still held: 20 shown with 3
                        // played leaves 17.
                        GameState.getInstance().seenCardCount -= cardCount;
                        Logger.debug("mSeenCardCount=" + GameState.getInstance().seenCardCount);
                    }
                } else {
                    // A play from a seat that is not the lord seat only marks the table for
                    // redraw; the shown-card bookkeeping above belongs to the lord seat alone.
                    GameController.getInstance().getTable().needsRefresh = true;
                }
                // The player's position is the card count set in onSetLordNtf or onSyncDataNtf, so
                // this keeps it current: 17 cards with 3 played leaves 14.
                GameState.getInstance().getPlayerById(var_seat).setPosition(GameState.getInstance().getPlayerById(var_seat).getPosition() - cardCount);

                //显示更新自己手牌的结果
                if (var_selfSeatID == var_seat) {
                    if (GameState.getInstance().handCards != null) {
                        for (int i = 0; i < var_cardsTakeout.getCount(); i++) {
                            for (int j = 0; j < GameState.getInstance().handCards.length; j++) {
                                // The break means each played value clears only the first hand
                                // card with that value; two equal played values clear two separate
                                // slots because the outer loop repeats the search.
                                if (GameState.getInstance().handCards[j].value == var_cardsTakeout.getCard(i)) {
                                    GameState.getInstance().handCards[j].resetValue(54);
                                    GameState.getInstance().handCards[j].state = 1;
                                    GameState.getInstance().handCards[j].isPopped = false;
                                    break;
                                }
                            }
                        }
                    }
                    GameController.getInstance().getTable().updateTable(true, false);

                    Session.getInstance().clearTips();

                    // The hand is unlocked only when the hand is still going and our multiplier is
                    // neither 3 (trusted) nor 5 (offline), the values set by onTrustEnterNtf and
                    // onPlayerOffLineNtf.
                    if (!handOver && GameState.getInstance().getSelfPlayer().getMultiplier() != 3 && GameState.getInstance().getSelfPlayer().getMultiplier() != 5) {
                        GameController.getInstance().lockHandCard(false);
                    }
                }
                GameController.getInstance().getTable().refreshCardCount(var_seat, true);

                // Slots 0 to cardCount-1 of the seat's pile and of Session.lastCards are refilled
                // in the order the server sent the cards; higher slots are left as they were.
                for (int i = 0; i < cardCount; i++) {
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf var_cardsTakeout.getCards(" + i + ") = " + var_cardsTakeout.getCard(i) + "cardname = " + Session.getInstance().getCardName((var_cardsTakeout.getCard(i))));
                    GameState.getInstance().piles[var_seat][i].state = 0;
                    if (GameState.isLaiziMode()) {
                        GameState.getInstance().piles[var_seat][i].refreshLaizi();
                        int value = var_cardsTakeout.getCard(i);
                        // The laizi values arrive as a flat list of pairs, the laizi card's own
                        // value followed by its substitute, the same layout sendTakeoutCardReq
                        // builds.
                        int size = var_cardsTakeout.getLaiziValueCount();
                        int rank = GameCard.getRank(value);
                        // A card is laizi when its rank matches the laizi value that setLaizi
                        // stored in laiziRank.
                        boolean isLaizi = GameCard.matchesLaizi(rank, GameState.getInstance().laiziRank);
                        GameState.getInstance().piles[var_seat][i].resetValue(value);
                        if (isLaizi) {
                            GameState.getInstance().piles[var_seat][i].isLaizi = true;
                            Session.getInstance().lastCards[i].resetValue(value);
                            Session.getInstance().lastCards[i].isLaizi = true;

                            // 成对给出：癞子原值、替代值
                            if (size > 1) {
                                // The loop reads pairs at even positions while j < size-1: with
                                // size 4 it reads (0,1) and (2,3); with size 3 it reads only (0,1)
                                // and the lone last value is ignored. The first pair whose first
                                // value equals this card wins.
                                for (int j = 0; j < size - 1; j += 2) {
                                    int x = var_cardsTakeout.getLaiziValue(j);
                                    int y = var_cardsTakeout.getLaiziValue(j + 1);

                                    if (x == value) {
                                        GameState.getInstance().piles[var_seat][i].laiziSubstitute = y;
                                        GameState.getInstance().piles[var_seat][i].setLaiziValue(x, true, y);
                                        Session.getInstance().lastCards[i].laiziSubstitute = y;
                                        Session.getInstance().lastCards[i].setLaiziValue(x, true, y);
                                        break;
                                    }
                                }
                            } else {
                                // With zero or one laizi value there is no usable pair, so a laizi
                                // card stands for its own rank.
                                GameState.getInstance().piles[var_seat][i].laiziSubstitute = rank;
                                GameState.getInstance().piles[var_seat][i].setLaiziValue(value, true, rank);
                                Session.getInstance().lastCards[i].laiziSubstitute = rank;
                                Session.getInstance().lastCards[i].setLaiziValue(value, true, rank);
                            }
                        } else {
                            // A card that does not match the laizi rank has its laizi flag cleared
                            // in both the pile and lastCards, so flags left from an earlier play
                            // do not carry over.
                            GameState.getInstance().piles[var_seat][i].isLaizi = false;
                            Session.getInstance().lastCards[i].resetValue(var_cardsTakeout.getCard(i));
                            Session.getInstance().lastCards[i].isLaizi = false;
                        }
                    } else {
                        GameState.getInstance().piles[var_seat][i].resetValue(var_cardsTakeout.getCard(i));

                        Session.getInstance().lastCards[i].resetValue(var_cardsTakeout.getCard(i));
                        Session.getInstance().lastCards[i].isLaizi = false;
                    }
                }
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf yiyayiya 13 = " + var_selfSeatID);

                // The combination type is computed from the pile just filled, so it depends on the
                // loop above having run first; laizi mode first converts the pile to laizi card
                // data.
                int cardsType;
                if (GameState.isLaiziMode()) {
                    cardsType = Session.getInstance().getLaiziCardsType(Session.getInstance().toLaiziCards(GameState.getInstance().piles[var_seat], cardCount));
                } else {
                    // 普通斗地主
                    cardsType = Session.getInstance().getCardsType(GameState.getInstance().piles[var_seat], cardCount);
                }
                Logger.debug("[type] = " + cardsType + "/m_nLastCardsNum=" + cardCount);

                // The side of the seat, not the seat number, is what the animations take to place
                // themselves.
                int playIdx = GameState.getInstance().indexOfPlayer(var_seat);
                PlayerInfo player = (PlayerInfo) GameState.getInstance().getPlayers().get(playIdx);
                int newSid = player.getSide();
                boolean flagCombo = false;
                // Each type picks its animation, sound and sort. Type 2 animates only above 5
                // cards: 6 cards animate and play sound 6, while 4 cards set no combo flag and
                // fall through to playCardSound, which plays nothing for 4 cards.
                switch (cardsType) {
                    case 2:
                        // More than 5 cards is needed here, whereas type 3 below animates from 6
                        // cards and types 5 and 6 switch to the plane animation from 8.
                        if (cardCount > 5) {
                            flagCombo = true;
                            GameController.getInstance().getTable().showPairsAnim(true, newSid);
                            SoundManager.playSound(6);
                        }
                        GameCard.sortCards(GameState.getInstance().piles[var_seat], cardCount, 0);
                        break;
                    case 3:
                        if (cardCount >= 6) {
                            flagCombo = true;
                            GameController.getInstance().getTable().showPlaneAnim(true, newSid);
                            SoundManager.playSound(58);
                        }
                        Session.getInstance().sortTableCards(GameState.getInstance().piles[var_seat], cardCount);
                        break;
                    // Type 4 is marked a combo and animated whatever its length, so playCardSound
                    // never runs for it.
                    case 4:
                        flagCombo = true;
                        GameController.getInstance().getTable().showSequenceAnim(true, newSid);
                        SoundManager.playSound(7);
                        GameCard.sortCards(GameState.getInstance().piles[var_seat], cardCount, 4);
                        break;
                    case 5:
                        flagCombo = true;
                        // Type 5 is always a combo; 8 or more cards get the plane animation and
                        // sound 58, fewer cards get sound 18 only.
                        if (cardCount >= 8) {
                            GameController.getInstance().getTable().showPlaneAnim(true, newSid);
                            SoundManager.playSound(58);
                        } else {
                            SoundManager.playSound(18);
                        }
                        Session.getInstance().sortTableCards(GameState.getInstance().piles[var_seat], cardCount);
                        break;
                    case 6:
                        flagCombo = true;
                        // Type 6 mirrors type 5 with sound 19 for the shorter form.
                        if (cardCount >= 8) {
                            GameController.getInstance().getTable().showPlaneAnim(true, newSid);
                            SoundManager.playSound(58);
                        } else {
                            SoundManager.playSound(19);
                        }
                        Session.getInstance().sortTableCards(GameState.getInstance().piles[var_seat], cardCount);
                        break;
                    case 8:
                        flagCombo = true;
                        SoundManager.playSound(2);
                        Session.getInstance().sortTableCards(GameState.getInstance().piles[var_seat], cardCount);
                        break;
                    case 13:
                        // rocketPlayed and bombCount change before doubleGameTimes, so the multiple
                        // shown after the switch includes this play. rocketPlayed is cleared again
                        // when a new round starts.
                        GameState.getInstance().rocketPlayed = true;
                        flagCombo = true;
                        GameController.getInstance().getTable().showRocketAnim(true, newSid);
                        SoundManager.playSound(5);
                        GameState.getInstance().doubleGameTimes();
                        GameCard.sortCards(GameState.getInstance().piles[var_seat], cardCount, 1);
                        break;
                    // A bomb counts in bombCount before doubleGameTimes, like the rocket case, so
                    // the multiple shown next already includes it.
                    case 14:
                        flagCombo = true;
                        GameState.getInstance().bombCount++;
                        GameController.getInstance().getTable().showBombAnim(true, newSid);
                        SoundManager.playSound(4);
                        GameState.getInstance().doubleGameTimes();
                        Session.getInstance().sortTableCards(GameState.getInstance().piles[var_seat], cardCount);
                        break;
                    default:
                        GameCard.sortCards(GameState.getInstance().piles[var_seat], cardCount, 1);
                        break;
                }

                // The multiple is redrawn for every play, even when this play did not double it.
                GameController.getInstance().getTable().showMultiple();

                // Only plays that are not combos and have fewer than 5 cards get a card sound;
                // within playCardSound only 1, 2 or 3 cards produce one.
                if (!flagCombo && cardCount < 5) {
                    playCardSound(cardCount, GameState.getInstance().piles[var_seat]);//play cards sound
                }

                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf yiyayiya 12 = " + var_selfSeatID);
                // A real play resets the pass counter, which the pass branch increments. This must
                // happen before the isRoundEnded check below.
                GameState.getInstance().passesInRow = 0;

                // In laizi mode the seat's cards are rebuilt from the pile filled above; in normal
                // mode the table cards are dealt from the message's own card list.
                if (GameState.isLaiziMode()) {
                    GameController.getInstance().resetSeatCards(var_seat, cardCount);
                } else {
                    GameController.getInstance().dealTableCards(var_cardsTakeout.getCardList(), 0, var_seat, 1);
                }

                GameController.getInstance().getTable().needsRefresh = true;

            } else {
                // The player is looked up through indexOfPlayer into the player list rather than
                // getPlayerById, and its side is kept for the pass icon drawn at the end.
                PlayerInfo playerInfo = (PlayerInfo) GameState.getInstance().getPlayers().get(GameState.getInstance().indexOfPlayer(var_seat));
                if (playerInfo.getRounds() == 1) {
                    SoundManager.playSound(16);
                } else {
                    SoundManager.playSound(3);
                }
                GameController.getInstance().getTable().needsRefresh = true;
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf passbefore = " + GameState.getInstance().passesInRow);
                // passesInRow counts passes in a row. A real play resets it to 0, and isRoundEnded below
                // reads it only after this increment.
                GameState.getInstance().passesInRow = GameState.getInstance().passesInRow + 1;
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf passafter = " + GameState.getInstance().passesInRow);
                // The pass icon is not drawn here; sidePass and bPass hold it until after the play
                // buttons are shown, or until the auto-pass path draws it.
                sidePass = playerInfo.getSide();
                bPass = true;
            }
            // confirm becomes true only on a new round and is passed as the first argument of
            // showPlayButtons.
            boolean confirm = false;
            // Once the hand is over neither the new-round check nor our-turn logic runs, and no
            // play buttons are shown.
            if (!handOver) {
                // isRoundEnded depends on passesInRow, which was updated above. Keep that update ahead of
                // this check.
                if (GameState.getInstance().isRoundEnded()) {
                    // A new round clears rocketPlayed and the pass counter, and freeLead gives us
                    // a free lead. confirm is passed to showPlayButtons below.
                    GameState.getInstance().rocketPlayed = false;
                    GameState.getInstance().passesInRow = 0;
                    confirm = true;
                    GameState.getInstance().freeLead = true;
                    GameController.getInstance().getTable().showNewRound(true);
                    // Auto-play needs four things: our seat leads next, we are not trusted (3) or
                    // offline (5), and exactly one card is left. The method then returns, so
                    // neither the play buttons nor a pending pass icon are shown by this notice.
                    if (var_selfSeatID == var_seatNext && GameState.getInstance().getSelfPlayer().getMultiplier() != 3 && GameState.getInstance().getSelfPlayer().getMultiplier() != 5 && GameState.getInstance().getSelfPlayer().getPosition() == 1) {
                        GameController.getInstance().getTable().hideActionButtons();
                        // The last card is raised so that the play takes it.
                        Session.getInstance().canShowCards();
                        Session.getInstance().autoShowCards();
                        GameController.getInstance().onTakeCard(false);//auto play card
                        return;
                    }
                } else if (var_selfSeatID == var_seatNext) {
                    // Reached only when the round goes on and our seat is next; the laizi search
                    // restarts so hints begin from the first candidate.
                    LaiziAI.searchIndex = 0;

                    // Only a player in state 2, the value set when not trusted or offline, gets
                    // the automatic pass check and the pass button.
                    if (GameState.getInstance().getSelfPlayer().getMultiplier() == 2) {
                        // When checkAutoPass reports no possible answer, the pass icon of the seat
                        // that just passed and the cannot-beat notice are shown and the method
                        // returns before showPlayButtons.
                        if (Session.getInstance().checkAutoPass()) {
                            if (bPass) {
                                GameController.getInstance().getTable().showPassIcon(sidePass);
                            }
                            GameController.getInstance().getTable().showCannotBeat();

                            return;
                        }

                        if (GameState.getInstance().getSelfPlayer().getMultiplier() == 2) {
                            // Laizi mode asks canBeatWithLaizi and normal mode canBeat; either way
                            // a hand that cannot beat shows the pass button and shortens our think
                            // time.
                            if (GameState.isLaiziMode()) {//癞子模式
                                if (!Session.getInstance().canBeatWithLaizi(false)) {
                                    GameController.getInstance().getTable().showPassButton(true);
                                    PlayerInfo xpl = GameState.getInstance().getPlayerById(var_seatNext);
                                    // The rating becomes a third of the given think time with
                                    // integer division: 30 becomes 10 and 20 becomes 6.
                                    xpl.setRating(var_timeThink / 3);
                                }
                            } else {//普通模式
                                if (!Session.getInstance().canBeat()) {
                                    GameController.getInstance().getTable().showPassButton(true);
                                    PlayerInfo xpl = GameState.getInstance().getPlayerById(var_seatNext);
                                    xpl.setRating(var_timeThink / 3);
                                }
                            }
                        }
                    }
                }
            }
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf yiyayiya 13 = " + var_selfSeatID + "mPassPerRound=" + GameState.getInstance().passesInRow + " isNewRound()=" + GameState.getInstance().isRoundEnded());
            // confirm is true only after a new round, so this call separates a free lead from
            // having to follow.
            if (!handOver) {
                GameController.getInstance().getTable().showPlayButtons(confirm, false);
            }
            // The pass icon is drawn after the play buttons for any pass, whether or not it is our
            // turn next.
            if (bPass) {
                GameController.getInstance().getTable().showPassIcon(sidePass);
            }
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf yiyayiya 14 = " + var_selfSeatID);
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 播放出牌时对应牌型的声音
     *
     * @param mLastCardsNum
     * @param cards
     */
    private void playCardSound(int mLastCardsNum, GameCard[] cards) {
        // Only plays of 1 to 3 cards produce a sound here; 4 cards play nothing.
        if (mLastCardsNum > 0 && mLastCardsNum < 3) {
            // Only the first card decides the sound, which is enough because single and pair plays
            // share one rank.
            int index = cards[0].rank;
            // In laizi mode a laizi card sounds as its substitute rank when it has one (not -1).
            if (GameState.isLaiziMode() && cards[0].isLaizi && cards[0].laiziSubstitute != -1) {
                index = cards[0].laiziSubstitute;
            }
            // The two values 53 and 52 bypass the rank mapping and use fixed sound ids 46 and 47.
            if (cards[0].value == 53) {
                //播放大王
                index = 46;
            } else if (cards[0].value == 52) {
                //播放小王
                index = 47;
            } else {
                //播放其他
                if (index + 3 > 13) {
                    // Ranks are shifted to sound ids: rank 4 gives 4+3=7, not above 13, so 6; rank
                    // 11 gives 14, above 13, so 0. The count then adds 20 for a single or 33 for a
                    // pair: rank 4 single is 26, rank 11 pair is 33.
                    index = index - 11;
                } else {
                    index = index + 2;
                }
                switch (mLastCardsNum) {
                    case 1:
                        index = index + 20;
                        break;
                    case 2:
                        index = index + 33;
                        break;
                    default:
                        break;
                }
            }
            if (index != 0) {
                SoundManager.playSound(index);
            }
        } else if (mLastCardsNum == 3) {
            // Any three-card play uses the same sound whatever its rank.
            SoundManager.playSound(1);
        }
    }

    /**
     * Result 0 means the call was accepted: the action is confirmed and the lord buttons hidden.
     * Any other result changes nothing here, leaving the buttons as they were.
     */
    private void onCallLordAck(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSCallLordAck");
        CallLordAckBuilder temp = CallLordAck.newBuilder();
        try {
            temp.mergeFrom(data);
            CallLordAck msg = temp.build();
            int nResult = msg.getResult();
            Logger.debug("[onCGSCallLordAck].var_result=" + nResult);
            if (nResult == 0) {
                GameController.getInstance().getTable().onActionAccepted();
                GameController.getInstance().getTable().showLordButtons(-1, false, false);
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSCallLordAck exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result 0 confirms the show-card action and redraws the play buttons with a true first
     * argument; other results change nothing here.
     */
    private void onShowCardAck(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSShowCardAck");
        ShowCardAckBuilder temp = ShowCardAck.newBuilder();
        try {
            temp.mergeFrom(data);
            ShowCardAck msg = temp.build();
            int nResult = msg.getResult();
            Logger.debug("[onCGSShowCardAck]" + nResult);
            if (nResult == 0) {
                GameController.getInstance().getTable().onActionAccepted();
                GameController.getInstance().getTable().showPlayButtons(true, false);
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSShowCardAck exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result 256 confirms the play. Any other result puts up the wrong-card-type hint, clears the
     * selection, redraws the table and hand, and shows the play buttons again with the current
     * freeLead, the same recovery sendTakeoutCardReq uses when writing fails.
     */
    private void onTakeoutCardAck(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardAck");
        TakeoutCardAckBuilder temp = TakeoutCardAck.newBuilder();
        try {
            temp.mergeFrom(data);
            TakeoutCardAck msg = temp.build();
            int nResult = msg.getResult();
            Logger.debug("[onCGSTakeoutCardAck].var_result=" + nResult);
            if (nResult == 256) {
                GameController.getInstance().getTable().onActionAccepted();
            } else {
                GameState.getInstance().setHintText(R.string.game_tip_error_card_type);
                GameController.getInstance().getTable().clearSelection(true);
                GameController.getInstance().refreshTable();
                GameController.getInstance().getTable().updateTable(true, false);
                GameController.getInstance().getTable().showPlayButtons(GameState.getInstance().freeLead, true);
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTakeoutCardAck exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result 0 confirms the grab and hides the lord buttons; other results change nothing here.
     */
    private void onGrabLordAck(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGrabLordAck");
        GrabLordAckBuilder temp = GrabLordAck.newBuilder();
        try {
            temp.mergeFrom(data);
            GrabLordAck msg = temp.build();
            int nResult = msg.getResult();
            if (nResult == 0) {
                GameController.getInstance().getTable().onActionAccepted();
                GameController.getInstance().getTable().showLordButtons(-1, false, false);
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGrabLordAck exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handles the deal: it resets turn and first seat and the hand, stores the call and game type,
     * deals our own hand, and sets every seat's think time.
     */
    private void onDealCardNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSDealCardNtf");
        DealCardNtfBuilder temp = DealCardNtf.newBuilder();
        try {
            // The event goes out before the bytes are parsed, so it is posted even when mergeFrom
            // throws and the rest of the handler is skipped.
            Message2 message = new Message2(16711700);
            message.markUrgent();
            EventBus.getInstance().post(message);

            temp.mergeFrom(data);
            DealCardNtf msg = temp.build();
            int nSeat = msg.getFirstSeat();
            CallTypeResult callType = msg.getCallType();
            GameTypeResult gameType = msg.getGameType();
            msg.getBaseScore();

            // Both turnSeat and firstSeat start at the message's first seat; later call and grab
            // notices move turnSeat on.
            GameState.getInstance().turnSeat = nSeat;
            // firstSeat and turnSeat both start at the first seat.
            GameState.getInstance().firstSeat = nSeat;
            Session.getInstance().resetHand();

            // The seat info list is indexed by seat number, so our own seat id picks our entry in
            // the loop below.
            int selfId = GameState.getInstance().getSelfSeatId();
            // The hand's multiple is seeded before any hand is dealt in the loop below.
            GameState.getInstance().saveGameTimes();
            this.callType = callType;
            this.gameType = gameType;
            // Seat infos are read for indices 0 to getSeatCount()-1, and each index is used
            // directly as a player id in getPlayerById.
            int playCount = msg.getSeatCount();
            for (int i = 0; i < playCount; i++) {
                if (selfId == i) {
                    PlayerSeatInfo seatInfo = msg.getSeatInfo(i);
                    GameController.getInstance().dealHandCards(seatInfo.getHandCards().getCardList(), 1);
                    seatInfo.getTimeThink();
                }
                PlayerInfo player = GameState.getInstance().getPlayerById(i);
                // Every seat, not only ours, gets its think time from its own seat info.
                player.setRating(msg.getSeatInfo(i).getTimeThink());
            }

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSDealCardNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Handles a grab-lord notice: it records who acted, marks the grab result on the player,
     * doubles the multiple on a grab, moves the turn when the next seat is valid, and posts the
     * urgent event 16711712 with curr and frt in its bundle.
     */
    private void onGrabLordNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGrabLordNtf");
        GrabLordNtfBuilder temp = GrabLordNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            GrabLordNtf msg = temp.build();
            int nSeat = msg.getSeat();
            GrabLordResult callResult = msg.getGrabResult();
            int nNextSeat = msg.getNextSeat();
            int nTimeThink = msg.getTimeThink();
            int nSelfSeat = GameState.getInstance().getSelfSeatId();
            GameState.getInstance().lastPlayerId = nSeat;
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGrabLordNtf" + nSelfSeat + "/" + nSeat + "/" + nNextSeat + "/" + nTimeThink + "/" +
                    callResult + "/" + GameState.getInstance().getPlayerById(nSeat).getTitle());
            if (callResult.equals(GrabLordResult.GRAB_LORD_TRUE)) {
                // isBot stores the grab result here, and onSyncDataNtf sets it from the same grab
                // result when restoring a table.
                GameState.getInstance().getPlayerById(nSeat).isBot = true;
                // Each successful grab doubles the game multiple once, and the display is redrawn
                // at once.
                GameState.getInstance().doubleGameTimes();
                GameController.getInstance().getTable().showMultiple();
                if (GameState.getInstance().getPlayerById(nSeat).getRounds() == 1) {
                    SoundManager.playSound(52);//抢地主
                } else {
                    SoundManager.playSound(53);
                }
            } else {
                GameState.getInstance().getPlayerById(nSeat).isBot = false;
                if (GameState.getInstance().getPlayerById(nSeat).getRounds() == 1) {
                    SoundManager.playSound(48);//不抢
                } else {
                    SoundManager.playSound(49);
                }
            }
            Message2 message = new Message2(16711712);
            message.markUrgent();
            Bundle extra = new Bundle();
            // With a valid next seat, curr carries the new turnSeat; otherwise turnSeat is left
            // unchanged and curr is -10.
            if (GameState.getInstance().isValidSeat(nNextSeat)) {
                GameState.getInstance().turnSeat = nNextSeat;
                PlayerInfo xpl = GameState.getInstance().getPlayerById(nNextSeat);
                xpl.setRating(nTimeThink);
                extra.putInt("curr", GameState.getInstance().turnSeat);
            } else {
                if ((GameState.getInstance().turnSeat + 1) > 2) {
                }
                extra.putInt("curr", -10);
            }
            Logger.debug("[onCGSGrabLordNtf]." + GameState.getInstance().turnSeat + "/" + GameState.getInstance().lastPlayerId);
            // frt is -1 for every grab notice; onSetCallLordNtf sends a real seat in the same key.
            extra.putInt("frt", -1);
            message.setBundle(extra);
            EventBus.getInstance().post(message);
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGrabLordNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Handles the set-call-lord notice: the next seat becomes both turnSeat and firstSeat, the
     * acting seat becomes lastPlayerId, and the urgent event 16711711 carries those seats as curr
     * and frt.
     */
    private void onSetCallLordNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSSetCallLordNtf");
        SetCallLordNtfBuilder temp = SetCallLordNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            SetCallLordNtf msg = temp.build();
            int nSeat = msg.getSeat();
            int nNextSeat = msg.getNextSeat();
            int nTimeThink = msg.getTimeThink();
            // firstSeat takes the next seat and is sent as frt, whereas grab events send -1.
            GameState.getInstance().firstSeat = nNextSeat;
            GameState.getInstance().lastPlayerId = nSeat;
            GameState.getInstance().turnSeat = nNextSeat;
            PlayerInfo xpl = GameState.getInstance().getPlayerById(nNextSeat);
            xpl.setRating(nTimeThink);
            Logger.debug("[onCGSSetCallLordNtf]" + GameState.getInstance().firstSeat + "/" + GameState.getInstance().lastPlayerId + "/" + GameState.getInstance().turnSeat + GameState.getInstance().getPlayerById(nSeat).getTitle());
            // Both bundle values are read back from GameState after it was updated, so curr and
            // frt both equal the next seat.
            Message2 message = new Message2(16711711);
            message.markUrgent();
            Bundle extra = new Bundle();
            extra.putInt("curr", GameState.getInstance().turnSeat);
            extra.putInt("frt", GameState.getInstance().firstSeat);
            message.setBundle(extra);
            EventBus.getInstance().post(message);
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSSetCallLordNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Assigns the lord: it applies the laizi card in laizi mode, resets every seat's card count,
     * records the lord seat, places the bottom cards, resets the round state and posts the urgent
     * event 16711713.
     */
    private void onSetLordNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSSetLordNtf");
        SetLordNtfBuilder temp = SetLordNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            SetLordNtf msg = temp.build();
            int nSeat = msg.getLordSeat();
            int nTimeThink = msg.getTimeThink();
            HandCards handcards = msg.getBottomCards();
            msg.getBaseMultiple();
            int var_laiziCard = msg.getLaiziCard();

            Logger.debug("var_laiziCard=" + var_laiziCard);
            // Outside laizi mode the laizi card in the message is ignored and laiziRank keeps its
            // previous value.
            if (GameState.isLaiziMode()) {
                setLaizi(var_laiziCard);
                GameController.getInstance().getTable().showLaiziPanel();//显示癞子面板
            }

            // Every seat is reset to 20 or 17 cards and its count redrawn; the lord is set again
            // to 20 right after.
            List<PlayerInfo> players = GameState.getInstance().getPlayers();
            for (PlayerInfo iterator : players) {
                if (nSeat == iterator.getSeatId()) {
                    iterator.setPosition(20);//地主20张牌
                } else {
                    iterator.setPosition(17);
                }
                GameController.getInstance().getTable().refreshCardCount(iterator.getSeatId(), true);
            }

            Logger.debug("[onCGSSetLordNtf]" + GameState.getInstance().getPlayerById(nSeat).getTitle());

            int nSelfSeatID = GameState.getInstance().getSelfSeatId();
            boolean isSelf = false;

            // Only when we are the lord is actionDone set and the multiple doubled and redrawn;
            // another seat becoming lord leaves the multiple alone.
            if (nSelfSeatID == nSeat) {
                isSelf = true;
                Session.getInstance().actionDone = true;
                GameState.getInstance().doubleGameTimes();
                GameController.getInstance().getTable().showMultiple();
            }
            GameState.getInstance().turnSeat = nSeat;
            // lordSeat keeps the lord seat. onTakeoutCardNtf uses it to track the lord's shown
            // cards.
            GameState.getInstance().lordSeat = nSeat;

            // isLord is set only on the new lord; clearing it on other seats is left to
            // onSyncDataNtf and to whatever resets players between hands.
            PlayerInfo xxpl = GameState.getInstance().getPlayerById(nSeat);
            xxpl.isLord = true;
            xxpl.setRating(nTimeThink);
            xxpl.setPosition(20);

            // 底牌依次放在自己手牌17张之后
            int ncount = 0;
            // Each bottom card is copied into seatCounts at its index; when we are the lord it
            // also fills the hand slot 17 places later, so 3 bottom cards land in handCards 17, 18
            // and 19.
            for (ncount = 0; ncount < handcards.getCount(); ncount++) {
                GameState.getInstance().seatCounts[ncount] = handcards.getCard(ncount);
                if (nSelfSeatID == nSeat) {
                    int act = ncount + 17;
                    GameState.getInstance().handCards[act].state = 0;
                    GameState.getInstance().handCards[act].resetValue(handcards.getCard(ncount));
                }
                Logger.debug("[onCGSSetLordNtf][" + ncount + "].value=" + handcards.getCard(ncount));
            }
            // The bottom cards are dealt to the table view for every seat, not only for the lord.
            GameController.getInstance().dealOtherCards(handcards.getCardList(), 1);
            // The lord leads the first round: firstSeat becomes the lord, passesInRow restarts at
            // 0, and freeLead is true only if that lord is us.
            GameState.getInstance().firstSeat = nSeat;
            GameState.getInstance().passesInRow = 0;
            GameState.getInstance().freeLead = isSelf;
            Session.getInstance().clearLastCards();
            Session.getInstance().clearLastCardsView();

            if (isSelf) {
                // Our own hand gets the bottom cards appended at offset 17 only when we are the
                // lord.
                GameController.getInstance().appendHandCards(handcards.getCardList(), 17, 1);
            }

            // The event is posted last, after seats, hand and round state are in place.
            Message2 message = new Message2(16711713);
            message.markUrgent();
            EventBus.getInstance().post(message);

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSSetLordNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Stores the laizi value in laiziRank, which onTakeoutCardNtf compares with each played card's
     * rank; onSetLordNtf and onSyncDataNtf call it only in laizi mode.
     */
    public void setLaizi(int key) {
        Logger.debug("setLaizi = " + key);
        GameState.getInstance().laiziRank = key;
    }

    /**
     * Settles the hand: it records the lord seat, derives the multiple level and the grab and
     * double counts, computes bidLevel, marks winners and losers, copies each seat's gold and
     * remaining cards, then closes the game connection and shows the result.
     */
    private void onGameResultNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGameResultNtf");
        GameResultNtfBuilder temp = GameResultNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            GameResultNtf msg = temp.build();
            int landId = msg.getLordSeat();
            int winId = msg.getWinSeat();
            int mMultiple = msg.getMultiples().getMultiple();
            int mGrabCount = msg.getMultiples().getGrabMultiple();
            int mGambleCount = msg.getMultiples().getDoubleMultiple();
            // lordSeat follows the lord seat, as in onSetLordNtf.
            GameState.getInstance().lordSeat = landId;
            // 1 means the lord seat is also the winning seat; any other winner leaves 0, meaning
            // the non-lord side won.
            int landWinType = 0;
            if (landId == winId) landWinType = 1;//赢的人就是地主
            // multipleLevel counts halvings down to 1: 8 becomes 4, 2, 1 for a level of 3; 6
            // becomes 3, 1 for 2; a multiple of 1 or less gives 0.
            int factor = mMultiple;
            GameState.getInstance().multipleLevel = 0;
            // 倍数是2的几次方
            while (factor > 1) {
                factor = factor / 2;
                GameState.getInstance().multipleLevel += 1;
            }
            // Both counts are halved with integer division: 4 gives 2 and 3 gives 1.
            GameState.getInstance().grabCount = mGrabCount / 2;
            GameState.getInstance().gambleCount = mGambleCount / 2;

            // bidLevel multiplies eight multiples from the message with the local baseMultiple.
            // With bomb multiple 4, baseMultiple 2 and every other factor 1 it is 8, and it is
            // doubled again below when we are the lord.
            GameState.getInstance().bidLevel = msg.getMultiples().getMultiple() *
                    msg.getMultiples().getCallMultiple() *
                    msg.getMultiples().getRoomMultiple() *
                    msg.getMultiples().getBombMultiple() *
                    msg.getMultiples().getShowCardMultiple() *
                    msg.getMultiples().getDoubleMultiple() *
                    msg.getMultiples().getGrabMultiple() *
                    msg.getMultiples().getSpringMultiple() *
                    GameState.getInstance().baseMultiple;

            Logger.debug("[mMultiple_all]" + msg.getMultiples().getMultiple() + "/" +
                    msg.getMultiples().getCallMultiple() + "/" +
                    msg.getMultiples().getRoomMultiple() + "/" +
                    msg.getMultiples().getBombMultiple() + "/" +
                    msg.getMultiples().getShowCardMultiple() + "/" +
                    msg.getMultiples().getDoubleMultiple() + "/" +
                    msg.getMultiples().getGrabMultiple() + "/" +
                    msg.getMultiples().getSpringMultiple() + "/" +
                    GameState.getInstance().baseMultiple + "/" +
                    GameState.getInstance().multipleLevel);

            int selfSeatID = GameState.getInstance().getSelfSeatId();
            // The loop covers seats 0 to 2. If the lord won, only the lord is marked isFinished;
            // otherwise both non-lord seats are, and each player's win or loss count goes up by
            // one.
            for (int i = 0; i < 3; i++) {
                PlayerInfo player = GameState.getInstance().getPlayerById(i);
                if (landWinType != 0)//地主赢，则地主是赢家
                {
                    if (player.isLord) player.isFinished = true;
                    else player.isFinished = false;
                } else {
                    if (player.isLord) player.isFinished = false;
                    else player.isFinished = true;
                }
                if (player.isFinished) {
                    player.setWinCount(player.getWinCount() + 1);
                } else {
                    player.setLossCount(player.getLossCount() + 1);
                }
                // Player results are indexed by seat, matching the getPlayerById(i) lookup above.
                PlayerResult result = msg.getPlayerResult(i);
                Logger.debug("player.mLoad=" + player.isLord + "/" + player.isPassed + "/" + player.isBot);
                Logger.debug("player.mIsWinner=" + player.isFinished);
                Logger.debug("player.var_seatWin=" + winId);
                Logger.debug("player.var_seatLord=" + landId);
                Logger.debug("player.getScore=" + player.getTotalGold() + "/" + result.getScore());
                Logger.debug("player.getScoreChange=" + player.getLastGold());
                Logger.debug("player.coin=" + player.getBestScore() + "/" + result.getCoin());

                int counts = result.getCards().getCount();
                // The gold values come straight from the result; the logs above print the old
                // values first so both can be compared.
                player.setTotalGold(result.getTotalGold());
                player.setLastGold(result.getScore());
                player.setBestScore(result.getCoin());
                player.setLossGold(result.getLossGold());

                // The bonus shown is our own seat's.
                if (i == selfSeatID) GameState.getInstance().bonus = result.getBonus();

                // Position becomes the number of cards the seat still holds, the same meaning it
                // has during play.
                player.setPosition(counts);

                // For our seat only the win or loss sound is played and the stored coin updated;
                // other seats get their remaining cards laid out instead.
                if (i == selfSeatID) {
                    if (player.isFinished) {
                        //win
                        SoundManager.playSound(9);
                    } else {
                        //lost
                        SoundManager.playSound(10);
                    }

                    // 我的存储金币值
                    UserInfo2.user.coin = player.getBestScore();

                } else {
                    //显示其他玩家剩余的牌
                    for (int j = 0; j < counts; j++) {
                        // Each remaining card of another seat fills the pile slot with the same
                        // index, and dealTableCards then shows them with a last argument of -1,
                        // where plays use 1.
                        int cardvalue = result.getCards().getCard(j);
                        GameState.getInstance().piles[i][j].resetValue(cardvalue);
                        if (GameState.isLaiziMode()) {
                            GameState.getInstance().piles[i][j].refreshLaizi();
                        }
                        GameState.getInstance().piles[i][j].state = 0;
                        Logger.debug("[cardvalue]=" + cardvalue + "/" + i);
                    }
                    GameController.getInstance().dealTableCards(result.getCards().getCardList(), 0, i, -1);
                }
            }

            // bidLevel is doubled when we are the lord, after the loop, so it is the final value
            // passed to setGameTimes.
            if (GameState.getInstance().getSelfPlayer().isLord) {
                GameState.getInstance().bidLevel = GameState.getInstance().bidLevel * 2;
            }
            GameState.getInstance().setGameTimes(GameState.getInstance().bidLevel);//当前统计的倍数

            // Only the game connection closes (false keeps the hall connection) and Session is
            // released and reset, before the result is shown.
            closeGameRoomSocket(false);

            GameController.getInstance().getTable().showResult();
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGameResultNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * The score is read but not applied; the handler closes both the game and hall connections,
     * shows the room-enter error text and resets the game.
     */
    private void onGameOverNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGameOverNtf");
        GameOverNtfBuilder temp = GameOverNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            GameOverNtf msg = temp.build();
            msg.getScore();

            closeGameRoomSocket(true);

            MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.room_enterroom_err));
            GameController.getInstance().resetGame();

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSGameOverNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * A chat notice of type -1 is added to the chat history and shown in the seat's chat bubble;
     * any other type is shown as that emotion at the seat.
     */
    private void onChatNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSChatNtf");
        ChatNtfBuilder temp = ChatNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            ChatNtf msg = temp.build();
            int var_seat = msg.getSeat();
            int var_type = msg.getType();
            String var_content = msg.getContent();
            PlayerInfo player = GameState.getInstance().getPlayerById(var_seat);
            Logger.debug("var_seat = " + var_seat + " var_type=" + var_type + " var_content=" + var_content);

            // 类型为-1表示文字聊天，否则为表情
            if (var_type == -1) {
                ChatEntry entry = new ChatEntry(player.getTitle(), var_content);
                ChatHistory.getInstance().getMessages().add(entry);

                // An extra event 2293766 is posted only while the current screen equals 2293760;
                // the chat bubble below is shown in either case.
                if (AppConfig.getCurrentScreen() == 2293760) {
                    Message2 message = new Message2(2293766);
                    EventBus.getInstance().post(message);
                }

                //显示聊天面板
                GameController.getInstance().getTable().showChat(true, var_content, var_seat);
            } else {
                //显示表情
                GameController.getInstance().getTable().showEmotion(var_type, var_seat);
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSChatNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the table from one snapshot: game status, lord seat, current seat and game mode,
     * then per seat the trust, offline, call, grab, talk and show-card state with hand and table
     * cards, then the bottom cards and the last play to beat, and finally restoreState and the
     * talk-ban refresh.
     */
    private void onSyncDataNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSSyncDataNtf");
        SyncDataNtfBuilder temp = SyncDataNtf.newBuilder();
        // Both lines run before parsing, so tipShown is set even when the snapshot fails to parse.
        int var_selfSeat = GameState.getInstance().getSelfSeatId();
        GameState.getInstance().tipShown = true;
        try {
            temp.mergeFrom(data);
            SyncDataNtf msg = temp.build();
            SyncDataInfo var_syncInfo = msg.getSyncInfo();
            // The names do not match the data: var_maxcard holds the game status, var_seatcurr the
            // lord seat and var_seatNextTime the current seat.
            int var_maxcard = var_syncInfo.getStatus();
            int var_seatcurr = var_syncInfo.getLordSeat();
            int var_seatNextTime = var_syncInfo.getCurrentSeat();
            CallTypeResult var_calltype = var_syncInfo.getCallType();
            CallScoreResult var_callScoreHand = var_syncInfo.getCallScore();
            var_syncInfo.getFirstSeat();
            GameTypeResult var_gametype = var_syncInfo.getGameType();
            int var_laiziCard = var_syncInfo.getLaiziCard();
            int var_basemultiple = var_syncInfo.getBaseMultiple();
            int var_multiple = var_syncInfo.getMultiple();

            LaiziAI.searchIndex = 0;

            GameState.getInstance().lordSeat = var_seatcurr;
            GameState.getInstance().gameStatus = var_maxcard;
            // Every sync also sends a trust-leave request through the singleton.
            getInstance().sendTrustLeaveReq();//发送托管离开请求
            // The call score maps to 0 to 3; any other score keeps the starting value 1.
            int cardAdd = 1;
            if (var_callScoreHand.equals(CallScoreResult.CALL_SCORE_0)) {
                cardAdd = 0;
            } else if (var_callScoreHand.equals(CallScoreResult.CALL_SCORE_1)) {
                cardAdd = 1;
            } else if (var_callScoreHand.equals(CallScoreResult.CALL_SCORE_2)) {
                cardAdd = 2;
            } else if (var_callScoreHand.equals(CallScoreResult.CALL_SCORE_3)) {
                cardAdd = 3;
            }

            long multipleTotal = cardAdd * var_basemultiple * var_multiple;
            // Game type 0 gives mode 2 when the call type value is 1 and mode 1 otherwise; game
            // type 1 gives mode 3; other values keep the old mode.
            switch (var_gametype.getValue()) {
                case 0:
                    if (var_calltype.getValue() == 1) {
                        GameConfig.mode = 2;
                    } else {
                        GameConfig.mode = 1;
                    }
                    break;
                case 1:
                    GameConfig.mode = 3;
                    break;
                default:
                    break;
            }
            Logger.debug("____________" + var_gametype.getValue() + "/" + GameConfig.mode + "/" + var_calltype.getValue());

            //激活癞子牌
            if (GameState.isLaiziMode()) { // 癞子
                // Laizi mode here is the flag set by onGameEnterAck; this snapshot's game type
                // only changes GameConfig.mode and does not switch the flag.
                setLaizi(var_laiziCard);
            }
            // firstSeat is cleared to -1 because the snapshot's first seat is not used.
            GameState.getInstance().firstSeat = -1;
            // lastPlayerId goes through mapSeat, while turnSeat takes the raw current seat.
            GameState.getInstance().lastPlayerId = GameState.mapSeat(var_seatNextTime);
            GameState.getInstance().turnSeat = var_seatNextTime;
            // The table is prepared before the seat loop writes hands, piles and icons into it.
            GameController.getInstance().getTable().prepareSync();
            Logger.debug("_________HallData.mGameType=" + GameConfig.mode + "/" + var_seatcurr + "/" + "mCurrSeat=" + GameState.getInstance().turnSeat);

            // The laizi flag is read once and decides how our own hand is rebuilt in the loop.
            boolean flagsetlord = GameState.isLaiziMode();
            boolean otherShown = false;
            int actionlistlength = msg.getSeatCount();
            // isStartOfGame becomes false the first time another seat has table cards and then
            // stays false, because the check only runs while it is still true; our own table cards
            // never change it.
            boolean isStartOfGame = true;
            boolean hasForbidTalk = false;

            // The loop index is used as the seat number for players, piles and our own seat id.
            for (int actioni = 0; actioni < actionlistlength; actioni++) {
                PlayerSeatInfo var_actionseat = msg.getSeatInfo(actioni);
                boolean isSelf = false;
                if (actioni == var_selfSeat) {
                    isSelf = true;
                }
                TrustState var_trust = var_actionseat.getTrustState();//是否托管
                int var_seatTakein = var_actionseat.getOffline();
                int var_timesCount = var_actionseat.getTimeThink();//剩余倒计时
                var_actionseat.getCallScore();
                CallLordResult var_scoreLord = var_actionseat.getCallLord();//叫地主结果
                GrabLordResult var_grabLord = var_actionseat.getGrabLord();//抢地主结果
                HandCards var_handcards = var_actionseat.getHandCards();//手牌
                TableCards var_cardlist = var_actionseat.getTableCards();//已打出的牌
                TableCardTypeResult var_passFlag = var_actionseat.getPassFlag();
                int var_picture = var_actionseat.getShowCard();
                int var_scoreBet = var_actionseat.getTalkState();
                int var_index = var_actionseat.getForbidTime();
                PlayerInfo player = GameState.getInstance().getPlayerById(actioni);
                // A missing player skips the state updates, but its hand and table cards below are
                // still processed.
                if (player != null) {
                    if (var_seatcurr == actioni) {
                        player.isLord = true;
                    } else {
                        player.isLord = false;
                    }

                    // Any of the four trust states gives multiplier 3 and all other states give 2;
                    // the offline check below runs afterwards and overrides either with 5.
                    if (var_trust.equals(TrustState.MANUAL_TRUST_BY_PLAYER)) {
                        player.setMultiplier(3);
                    } else if (var_trust.equals(TrustState.AUTO_TRUST_BY_CLINT)) {
                        player.setMultiplier(3);
                    } else if (var_trust.equals(TrustState.AUTO_TRUST_TIMEOUT)) {
                        player.setMultiplier(3);
                    } else if (var_trust.equals(TrustState.AUTO_TRUST_BREAK)) {
                        player.setMultiplier(3);
                    } else {
                        player.setMultiplier(2);
                    }

                    if (var_seatTakein == 1) {
                        player.setMultiplier(5);
                    }

                    player.setRating(var_timesCount);

                    // calledLord is true only for CALL_LORD_TRUE; a pass or any other value clears
                    // it.
                    if (var_scoreLord.equals(CallLordResult.CALL_LORD_TRUE)) {
                        player.calledLord = true;
                    } else {
                        player.calledLord = false;
                    }

                    // isBot mirrors the grab result exactly as onGrabLordNtf sets it.
                    if (var_grabLord.equals(GrabLordResult.GRAB_LORD_TRUE)) {
                        player.isBot = true;
                    } else {
                        player.isBot = false;
                    }

                    // A talk state of 0 marks the player as banned and stores the forbid time
                    // through setRank; any ban makes the handler refresh the ban display after the
                    // bottom cards are restored.
                    if (var_scoreBet == 0) {
                        hasForbidTalk = true;
                        player.talkForbidden = true;
                        player.setRank(var_index);
                    } else {
                        player.talkForbidden = false;
                    }

                    // A show-card flag of 1 sets isPassed, the same field onShowCardNtf sets when
                    // a seat shows its hand.
                    if (var_picture == 1) {
                        player.isPassed = true;
                        if (!isSelf) {
                            otherShown = true;
                        }
                    } else {
                        player.isPassed = false;
                    }

                    Logger.debug("_________gamePlayer.name=" + player.getTitle() + "/" + player.talkForbidden + "/" + player.getRank() + "/" + "mSeen=" + player.isPassed);

                    // The seat's 不出 mark, as the play notice shows it.
                    if (var_passFlag == TableCardTypeResult.TABLE_CARD_TYPE_PASS) {
                        GameController.getInstance().getTable().showPassIcon(player.getSide());
                    }
                }

                // Every seat's position becomes its hand size; only our own hand and a shown hand
                // of another seat are copied into cards.
                if (var_handcards != null) {
                    int cardLength = var_handcards.getCount();
                    if (player != null)
                        player.setPosition(cardLength);
                    Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "[onCGSSyncDataNtf].handcount=" + cardLength);
                    // Our own hand slots 0 to cardLength-1 are rebuilt; in laizi mode a card that
                    // refreshLaizi marks as laizi becomes a magic card and the rest normal cards.
                    if (isSelf) {
                        if (flagsetlord) {
                            for (int i = 0; i < cardLength; i++) {
                                int cardvalue = var_handcards.getCard(i);
                                GameState.getInstance().handCards[i].resetValue(cardvalue);
                                GameState.getInstance().handCards[i].refreshLaizi();
                                if (GameState.getInstance().handCards[i].isLaizi)
                                    GameState.getInstance().handCards[i].setMagicValue(cardvalue, true);
                                else
                                    GameState.getInstance().handCards[i].createCard(cardvalue, 1f);
                                GameState.getInstance().handCards[i].state = 0;
                            }
                        } else {
                            for (int i = 0; i < cardLength; i++) {
                                int cardvalue = var_handcards.getCard(i);
                                GameState.getInstance().handCards[i].createCard(cardvalue, 1f);
                                GameState.getInstance().handCards[i].state = 0;
                            }
                        }
                    } else if (var_picture == 1) {
                        // 明牌玩家的手牌
                        for (int i = 0; i < cardLength; i++) {
                            // Values of -1 leave their shown-card slot untouched, yet
                            // seenCardCount still counts them: 17 values with two of -1 update 15
                            // slots and set the count to 17.
                            int cardvalue = var_handcards.getCard(i);
                            if (cardvalue != -1) {
                                GameState.getInstance().seenCards[i].resetValue(cardvalue);
                                if (GameState.isLaiziMode()) {
                                    GameState.getInstance().seenCards[i].refreshLaizi();
                                }
                                GameState.getInstance().seenCards[i].state = 0;
                            }
                        }
                        GameState.getInstance().seenCardCount = cardLength;
                        GameController.getInstance().getTable().showSeenCards();
                    }
                }

                if (var_cardlist != null) {//显示已经打出去的牌
                    int tableCardLength = var_cardlist.getCards().getCount();
                    // Only other seats decide whether the game has started, since our own table
                    // cards are skipped in this check.
                    if (isStartOfGame && !isSelf) {
                        if (tableCardLength == 0) {
                            isStartOfGame = true;
                        } else {
                            isStartOfGame = false;
                        }
                    }

                    Logger.debug("[onCGSSyncDataNtf].tablecount=" + tableCardLength);
                    // The seat's played cards fill its pile at the small 0.49 scale used for table
                    // cards.
                    for (int i = 0; i < tableCardLength; i++) {
                        int cardvalue = var_cardlist.getCards().getCard(i);
                        GameState.getInstance().piles[actioni][i].state = 0;
                        GameState.getInstance().piles[actioni][i].scale = 0.49f;
                        if (GameState.isLaiziMode()) {
                            GameState.getInstance().piles[actioni][i].resetValue(cardvalue);
                            GameState.getInstance().piles[actioni][i].refreshLaizi();
                            int size = var_cardlist.getCards().getLaiziValueCount();
                            // Laizi pairs are matched as in onTakeoutCardNtf: pairs at even
                            // positions, first match wins, a lone last value ignored.
                            if (size > 1) {
                                for (int j = 0; j < size - 1; j += 2) {
                                    int x = var_cardlist.getCards().getLaiziValue(j);
                                    int y = var_cardlist.getCards().getLaiziValue(j + 1);

                                    if (x == cardvalue) {
                                        GameState.getInstance().piles[actioni][i].laiziSubstitute = y;
                                        GameState.getInstance().piles[actioni][i].isLaizi = true;
                                        GameState.getInstance().piles[actioni][i].setLaiziValue(x, true, y);
                                        break;
                                    }
                                }
                            }
                        }
                        // A laizi card with a substitute is drawn as its substitute; every other
                        // card is drawn as its own value.
                        if (GameState.getInstance().piles[actioni][i].isLaizi && GameState.getInstance().piles[actioni][i].laiziSubstitute != -1)
                            GameState.getInstance().piles[actioni][i].createMagicCard(GameState.getInstance().piles[actioni][i].laiziSubstitute, false);
                        else
                            GameState.getInstance().piles[actioni][i].createCard(cardvalue, 0.49f);
                    }
                }
            }

            //底牌
            HandCards var_lord = msg.getBottomCards();
            // The bottom card count must fit resCards.
            if (var_lord != null) {
                // The bottom cards fill resCards from slot 0 at scale 0.38.
                int lordCardLength = var_lord.getCount();
                for (int handi = 0; handi < lordCardLength; handi++) {
                    int cardvalue = var_lord.getCard(handi);
                    GameState.getInstance().resCards[handi].createCard(cardvalue, 0.38f);
                    if (GameState.isLaiziMode()) {
                        GameState.getInstance().resCards[handi].refreshLaizi();
                    }
                }
            }
            CardList var_lastCards = msg.getLastCards();

            // freeLead is cleared and all last-play, selection, hand and hint state is reset
            // before the last play is restored, so stale cards from before the sync do not remain.
            GameState.getInstance().freeLead = false;
            Session.getInstance().clearLastCards();
            Session.getInstance().clearLastCardsView();
            Session.getInstance().clearSelection();
            Session.getInstance().resetHand();

            Session.getInstance().clearTips();

            // The last cards are the play to beat again, laizi cards with their substitutes.
            Session.getInstance().lastCardCount = var_lastCards.getCount();
            // Each last card is restored in order. For a laizi card the loop scans every pair
            // without stopping, so when two pairs match the same value the later substitute wins.
            for (int i = 0; i < var_lastCards.getCount(); i++) {
                GameCard card = Session.getInstance().lastCards[i];
                card.resetValue(var_lastCards.getCard(i));
                if (GameState.isLaiziMode() && card.refreshLaizi()) {
                    for (int j = 0; j < var_lastCards.getLaiziValueCount() - 1; j += 2) {
                        if (var_lastCards.getLaiziValue(j) == card.value) {
                            card.laiziSubstitute = var_lastCards.getLaiziValue(j + 1);
                        }
                    }
                }
            }

            // restoreState gets the flag computed in the seat loop, so a table where no other seat
            // has played is treated as the start of the game.
            GameController.getInstance().getTable().restoreState(isStartOfGame);

            if (hasForbidTalk) {
                GameController.getInstance().getTable().refreshForbidTalk(true);
            }

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSSyncDataNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Marks the seat's player with multiplier 3 and redraws it, and shows the trust panel only
     * when the seat is ours; reason and time are read but not used.
     */
    private void onTrustEnterNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTrustEnterNtf");
        TrustEnterNtfBuilder temp = TrustEnterNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            TrustEnterNtf msg = temp.build();
            int nSeat = msg.getSeat();
            msg.getReason();
            msg.getTime();
            PlayerInfo player = GameState.getInstance().getPlayerById(nSeat);
            player.setMultiplier(3);
            GameController.getInstance().getTable().refreshPlayerState(nSeat, true, false);

            if (nSeat == GameState.getInstance().getSelfSeatId()) {
                GameController.getInstance().getTable().showTrust(true, false);
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTrustEnterNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Returns the seat's player to multiplier 2 and redraws it for any game status; only the trust
     * panel for our own seat depends on the status test below.
     */
    private void onTrustLeaveNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTrustLeaveNtf");
        TrustLeaveNtfBuilder temp = TrustLeaveNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            TrustLeaveNtf msg = temp.build();
            int nSeat = msg.getSeat();
            PlayerInfo player = GameState.getInstance().getPlayerById(nSeat);
            player.setMultiplier(2);
            GameController.getInstance().getTable().refreshPlayerState(nSeat, true, false);
            int nSelfSeatID = GameState.getInstance().getSelfSeatId();
            Logger.debug("[onCGSTrustLeaveNtf].name=" + player.getTitle() + "/" + GameState.getInstance().gameStatus);

            // A status of 0 or 16, or a negative one, leaves the trust panel up even when our own
            // seat leaves trust.
            if (GameState.getInstance().gameStatus > 0 && GameState.getInstance().gameStatus != 16) {
                if (nSeat == nSelfSeatID) {
                    GameController.getInstance().getTable().showTrust(false, false);
                }
            }
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSTrustLeaveNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Stores the shown cards, plays one of the two show-card sounds, marks the player as shown,
     * doubles the multiple, shows the cards for another seat and calls onCardsShown.
     */
    private void onShowCardNtf(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSShowCardNtf");
        ShowCardNtfBuilder temp = ShowCardNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            ShowCardNtf msg = temp.build();
            int nSeat = msg.getSeat();
            HandCards handcards = msg.getCards();
            int nSelfSeatID = GameState.getInstance().getSelfSeatId();
            // seenCardCount holds the number of shown cards. onTakeoutCardNtf lowers it as the lord
            // seat plays.
            GameState.getInstance().seenCardCount = handcards.getCount();
            // Shown cards always go into seenCards whatever the seat. Only showSeenCards below is
            // limited to other seats.
            if (nSelfSeatID == nSeat) {
                for (int i = 0; i < handcards.getCount(); i++) {
                    GameState.getInstance().seenCards[i].resetValue(handcards.getCard(i));
                    GameState.getInstance().seenCards[i].state = 0;
                    if (GameState.isLaiziMode()) {
                        GameState.getInstance().seenCards[i].refreshLaizi();
                    }
                }
            } else {
                for (int i = 0; i < handcards.getCount(); i++) {
                    GameState.getInstance().seenCards[i].resetValue(handcards.getCard(i));
                    GameState.getInstance().seenCards[i].state = 0;
                    if (GameState.isLaiziMode()) {
                        GameState.getInstance().seenCards[i].refreshLaizi();
                    }
                }
            }
            // Sound 50 or 51 is picked by the same getRounds() split used for calls, grabs and
            // passes.
            if (GameState.getInstance().getPlayerById(nSeat).getRounds() == 1) {
                SoundManager.playSound(50);
            } else {
                SoundManager.playSound(51);
            }
            // Each show notice doubles the multiple once, so two seats showing double it twice.
            GameState.getInstance().getPlayerById(nSeat).isPassed = true;
            GameState.getInstance().doubleGameTimes();
            GameController.getInstance().getTable().showMultiple();
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "[onCGSShowCardNtf].var_nSeat=" + nSeat + "/selfSeatID=" + nSelfSeatID);
            if (nSeat != nSelfSeatID) {
                GameController.getInstance().getTable().showSeenCards();
            }
            GameController.getInstance().getTable().onCardsShown(true);
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onCGSShowCardNtf exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The card count sets deckSize and the first deckSize slots of deckCards are filled at scale
     * 0.49; null slots are skipped and a null array skips filling altogether.
     */
    private void onShowTakeoutCardsReq(byte[] data) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onGCSShowTakeoutCardsReq");
        ShowTakeoutCardsReqBuilder temp = ShowTakeoutCardsReq.newBuilder();
        try {
            temp.mergeFrom(data);
            ShowTakeoutCardsReq msg = temp.build();
            GameState.getInstance().deckSize = msg.getCount();

            if (GameState.getInstance().deckCards != null) {
                for (int i = 0; i < GameState.getInstance().deckSize; i++) {
                    if (GameState.getInstance().deckCards[i] != null) {
                        GameState.getInstance().deckCards[i].createCard(msg.getCard(i), 0.49f);
                        GameState.getInstance().deckCards[i].state = 0;
                        if (GameState.isLaiziMode()) {
                            GameState.getInstance().deckCards[i].refreshLaizi();
                        }
                    }
                }
            }

            // The deck is sorted with mode 1, the mode used for default plays and rockets in
            // onTakeoutCardNtf, before being shown.
            GameCard.sortCards(GameState.getInstance().deckCards, GameState.getInstance().deckSize, 1);
            GameController.getInstance().getTable().showTakeoutCards(true);

        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onGCSShowTakeoutCardsReq exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void onForbidTalkNtf(byte[] data) {

        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onGCForbidTalkNtf");
        ForbidTalkNtfBuilder temp = ForbidTalkNtf.newBuilder();
        try {
            temp.mergeFrom(data);
            ForbidTalkNtf msg = temp.build();
            int var_rang = msg.getForbidTime();
            int var_count = msg.getSeatCount();
            Logger.debug("[onGCForbidTalkNtf]" + var_count + "/" + var_rang);
            // Only seats with flag 1 are banned and given the forbid time through setRank; seats
            // with other flags keep whatever ban state they had.
            for (int i = 0; i < var_count; i++) {
                Logger.debug("[onGCForbidTalkNtf]" + i + "/" + msg.getForbidFlag(i) + "/" +
                        (GameState.getInstance().getPlayerById(i) == null ? "" :
                        GameState.getInstance().getPlayerById(i).getTitle() +
                        GameState.getInstance().getPlayerById(i).getSide())
                );
                if (msg.getForbidFlag(i) == 1) {
                    PlayerInfo player = GameState.getInstance().getPlayerById(i);
                    if (player != null) {
                        player.setForbidTalk(true);
                        player.setRank(var_rang);
                    }
                }
            }
            // The ban display is refreshed after the loop whether or not any seat was banned.
            GameController.getInstance().getTable().refreshForbidTalk(true);
        } catch (Exception e) {
            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "onGCForbidTalkNtf exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * The returned name is the prefix used in this class's log lines.
     */
    @Override
    public String getConnName() {
        return "OGGameSocketConn";
    }

    /**
     * Routes each frame to one handler by its type code; heartbeat replies and unknown types are
     * only logged. It returns false for every type.
     */
    @Override
    public boolean dispatchMessage(int type, byte[] data) {

        Logger.debug(getConnName() + "OnMsg: nType=" + type);
        switch (type) {
            case 25409:
                //游戏状态变化通知
                onStatusUpdateNtf(data);
                break;

            case 25410:
                //玩家上线通知
                onPlayerOnLineNtf(data);
                break;

            case 25411:
                //玩家下线通知
                onPlayerOffLineNtf(data);
                break;

            case 25412:
                //玩家准备
                onPlayerReadyNtf(data);
                break;

            case 25413:
                // 托管
                onTrustEnterNtf(data);
                break;

            case 25414:
                // 托管取消
                onTrustLeaveNtf(data);
                break;

            case 25415:
                // 发牌
                onDealCardNtf(data);
                break;

            case 25416:
                //叫分
                onCallScoreNtf(data);
                break;

            case 25418:
                //设置地主
                onSetLordNtf(data);
                break;

            case 25419:
                //出牌
                onTakeoutCardNtf(data);
                break;

            case 25420:
                //游戏结算
                onGameResultNtf(data);
                break;

            case 25421:
                //游戏结束
                onGameOverNtf(data);
                break;

            case 25422:
                //同步玩家信息
                onSyncDataNtf(data);
                break;

            case 25424:
                //聊天通知
                onChatNtf(data);
                break;

            case 25425:
                //叫地主
                onCallLordNtf(data);
                break;

            case 25426:
                //抢地主
                onGrabLordNtf(data);
                break;

            case 25427:
                onSetCallLordNtf(data);
                break;

            case 25428:
                //明牌
                onShowCardNtf(data);
                break;

            case 25441:
                onShowTakeoutCardsReq(data);
                break;

            case 25442:
                //禁言
                onForbidTalkNtf(data);
                break;

            // A heartbeat reply carries nothing this class uses, so it is only logged.
            case 134243073:
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "CGS_MSG_CLI_GS_REQ_HEARTBEAT:" + type);
                break;

            // The enter acknowledgment is the reply to sendGameEnterReq and is where sessionId is
            // set.
            case 134243074:
                onGameEnterAck(data);
                break;

            case 134243078:
                //叫地主回调
                onCallLordAck(data);
                break;

            case 134243079:
                //抢地主回调
                onGrabLordAck(data);
                break;

            case 134243080:
                //出牌回调
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "CGS_MSG_CLI_GS_REQ_TAKEOUT:" + type);
                onTakeoutCardAck(data);
                break;

            case 134243084:
                //明牌回调
                onShowCardAck(data);
                break;

            default:
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "OGGameSocketConn.onMsg unknown msg:" + type);
                break;
        }
        return false;
    }

    /**
     * Sends a chat message of the given type and text without a session id. It returns false when
     * there is no socket or the write throws; otherwise it returns what socket.send reports.
     */
    public boolean sendChatReq(int nType, String desc) {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSChatReq");

        if (socket != null) {
            ChatReqBuilder buf = ChatReq.newBuilder();
            buf.setType(nType);
            buf.setContent(desc);
            ChatReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                // Every request here uses the same send call with flags 0 and false; only the type
                // code changes.
                bKeepOn = socket.send(25355, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSChatReq exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        return bKeepOn;
    }

    /**
     * Builds the enter request from the nickname, user id and session token and sends it;
     * onConnectSuccess calls it, so it is the first request on a new connection.
     */
    private boolean sendGameEnterReq() {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSGameEnterReq");

        if (socket != null) {
            String nickName = UserInfo2.getNickName();
            String userId = GameConfig.userId;
            // getBytes() without a charset encodes the token with the platform default charset.
            ByteString key = ByteString.copyFrom(UserInfo2.getSessionToken().getBytes());

            GameEnterReqBuilder buf = GameEnterReq.newBuilder();
            buf.setNickName(nickName);
            buf.setUserId(userId);
            buf.setLoginKey(key);

            GameEnterReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25346, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSGameEnterReq exception" + e.getMessage());
                e.printStackTrace();
            }

        }
        return bKeepOn;
    }

    /**
     * Asks to show our hand, sending the session id and our own seat; if writing fails the
     * show-card button is restored so it can be pressed again.
     */
    public boolean sendShowCardReq() {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSShowCardReq");
        int session = this.sessionId;
        int seat = GameState.getInstance().getSelfSeatId();
        if (socket != null) {
            ShowCardReqBuilder buf = ShowCardReq.newBuilder();
            buf.setSessionId(session);
            buf.setSeat(seat);
            ShowCardReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25356, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSShowCardReq exception" + e.getMessage());
                e.printStackTrace();
                GameController.getInstance().getTable().restoreShowCardButton();
            }
        }
        return bKeepOn;
    }

    /**
     * Sends a call (true) or pass (false) for the lord. On a write failure the call buttons are
     * enabled again and false is returned.
     */
    public boolean sendCallLordReq(boolean call) {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSCallLordReq call=" + call);
        boolean bKeepOn = false;

        int session = this.sessionId;

        if (socket != null) {
            // Only the two results CALL_LORD_TRUE and CALL_LORD_PASS can be sent.
            CallLordResult cs = call ? CallLordResult.CALL_LORD_TRUE : CallLordResult.CALL_LORD_PASS;
            CallLordReqBuilder buf = CallLordReq.newBuilder();
            buf.setSessionId(session);
            buf.setCall(cs);
            CallLordReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25350, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                GameController.getInstance().getTable().enableCallButtons(true);
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSCallLordReq exception" + e.getMessage());
                e.printStackTrace();
                bKeepOn = false;
            }

        }
        return bKeepOn;
    }

    /**
     * Sends a trust-enter request with the caller's reason code and the session id; a failed write
     * is only logged.
     */
    protected boolean sendTrustEnterReq(int nReason) {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTrustEnterReq");
        if (socket != null) {
            int session = this.sessionId;
            TrustEnterReqBuilder buf = TrustEnterReq.newBuilder();
            buf.setSessionId(session);
            buf.setReason(nReason);
            TrustEnterReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25353, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTrustEnterReq exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        return bKeepOn;
    }

    /**
     * Sends a trust-leave request with the session id; onSyncDataNtf calls it on every sync.
     */
    protected boolean sendTrustLeaveReq() {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTrustLeaveReq");
        int session = this.sessionId;
        if (socket != null) {
            TrustLeaveReqBuilder buf = TrustLeaveReq.newBuilder();
            buf.setSessionId(session);
            TrustLeaveReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25354, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTrustLeaveReq exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        return bKeepOn;
    }

    /**
     * Sends a grab (true) or pass (false); on a write failure the grab buttons are drawn again
     * from turnSeat and lastPlayerId.
     */
    public boolean sendGrabLordReq(boolean call) {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSGrabLordReq");
        if (socket != null) {
            int session = this.sessionId;
            GrabLordResult grab = call ? GrabLordResult.GRAB_LORD_TRUE : GrabLordResult.GRAB_LORD_PASS;
            GrabLordReqBuilder buf = GrabLordReq.newBuilder();
            buf.setSessionId(session);
            buf.setGrab(grab);
            GrabLordReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25351, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSGrabLordReq exception" + e.getMessage());
                e.printStackTrace();
                // Grab buttons are redrawn with turnSeat == lastPlayerId as the first flag
                // and turnSeat as the seat.
                GameController.getInstance().getTable().showGrabButtons(GameState.getInstance().turnSeat == GameState.getInstance().lastPlayerId, GameState.getInstance().turnSeat);
            }
        }
        return bKeepOn;
    }

    /**
     * Sends our play. A non-null selection becomes a card list, built from LaiziAI.cards in laizi
     * mode or from the selection otherwise; a null selection sends an empty list. It resets the
     * laizi search and sets actionDone before writing.
     */
    public boolean sendTakeoutCardReq(int[] selectedCardItem) {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTakeoutCardReq");

        // The search index resets even when there is no socket and nothing is sent.
        LaiziAI.searchIndex = 0;

        if (socket != null) {
            int session = this.sessionId;

            TakeoutCardReqBuilder buf = TakeoutCardReq.newBuilder();
            buf.setSessionId(session);

            Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTakeoutCardReq var_sessionId=" + session);
            // actionDone is set before the write, so it stays set even when sending fails.
            Session.getInstance().actionDone = true;

            CardList var_cardsTakeout = null;

            if (selectedCardItem != null) {
                CardListBuilder temp2 = CardList.newBuilder();

                // In laizi mode the selection array's values are not read; each LaiziAI card adds
                // its value, and a card with islaizi 1 also adds the pair (its value, replacement
                // value) that onTakeoutCardNtf matches in its pair loop.
                if (GameState.isLaiziMode()) {//癞子模式
                    int length = LaiziAI.cards.length;
                    for (int i = 0; i < length; i++) {

                        LaiziCardsInfoData info = LaiziAI.cards[i];
                        int origLaizi = info.originallaizi;
                        int ReplaceLaizi = info.replacelaizi;
                        Logger.debug("send takeout value[+i+]=" + origLaizi);
                        Logger.debug("send takeout value[+i+]=" + ReplaceLaizi);
                        Logger.debug("send takeout cardname[+i+]=" + Session.getInstance().getCardName((info.originallaizi)));
                        temp2.addCard(origLaizi);
                        // 癞子牌额外带上原值和替代值
                        if (info.islaizi == 1) {
                            temp2.addLaiziValue(origLaizi);
                            temp2.addLaiziValue(ReplaceLaizi);
                        }
                    }

                } else {
                    for (int i = 0; i < selectedCardItem.length; i++) {
                        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTakeoutCardReq cards[" + i + "]=" + Session.getInstance().getCardName(selectedCardItem[i]));
                        // Negative entries are skipped: a selection of 3, -1, 7 sends the two
                        // cards 3 and 7.
                        if (selectedCardItem[i] >= 0) {
                            temp2.addCard(selectedCardItem[i]);
                        }
                    }
                }
                var_cardsTakeout = temp2.build();

                buf.setCards(var_cardsTakeout);
            } else {
                // An empty card list is sent when no selection is passed.
                CardListBuilder temp = CardList.newBuilder();
                var_cardsTakeout = temp.build();
                buf.setCards(var_cardsTakeout);
            }


            TakeoutCardReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);

                bKeepOn = socket.send(25352, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSTakeoutCardReq exception" + e.getMessage());
                e.printStackTrace();

                // On a failed write the play buttons come back with the current freeLead.
                GameController.getInstance().getTable().showPlayButtons(GameState.getInstance().freeLead, true);
            }
        }
        return bKeepOn;
    }

    /**
     * Sends a leave request with the session id; a failed write is only logged and false returned.
     */
    public boolean sendGameLeaveReq() {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSGameLeaveReq");
        int session = this.sessionId;
        if (socket != null) {
            GameLeaveReqBuilder buf = GameLeaveReq.newBuilder();
            buf.setSessionId(session);
            GameLeaveReq packet = buf.build();
            try {
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25347, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSGameLeaveReq exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        return bKeepOn;
    }

    /**
     * Closes this connection, closes the hall connection too when finish is true, then releases
     * and resets Session. The result notice passes false and the game-over notice true.
     */
    public void closeGameRoomSocket(boolean finish) {
        Logger.debug("closeGameRoomSocket = " + finish);
        disconnect();
        if (finish) {
            HallRoomSocketConn.getInstance().disconnect();
        }
        Session.getInstance().release();
        Session.getInstance().reset();
    }

    /**
     * Shows the network-break view, dismisses the scheduler and resets AppUtils before the base
     * class handles the break.
     */
    @Override
    public void onNetBreak() {
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName() + "gamesocket OnNetBreak()");
        GameController.getInstance().getTable().showNetBreak();
        Scheduler.getInstance().dismiss();
        AppUtils.reset();
        super.onNetBreak();
    }

    /**
     * Shows the recovered view and clears the same scheduler and AppUtils state as a break, then
     * lets the base class continue.
     */
    @Override
    public void onNetRecover() {
        GameController.getInstance().getTable().showNetRecover(true);
        Scheduler.getInstance().dismiss();
        AppUtils.reset();
        super.onNetRecover();
    }

    /**
     * As soon as the connection is up the enter request is sent; no other request here has a
     * session id until its acknowledgment arrives.
     */
    @Override
    public void onConnectSuccess() {
        Logger.debug(getConnName() + "OnConnectSuccess ");
        sendGameEnterReq();
    }

    /**
     * Sends a heartbeat with the session id. onHeartBeat runs inside the try before the write, so
     * an exception from it also skips the send and only gets logged.
     */
    @Override
    public boolean sendIdleMessage() {
        boolean bKeepOn = false;
        Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, getConnName() + " sendCGSHeartBeatReq");
        int session = this.sessionId;

        if (socket != null) {
            HeartBeatReqBuilder buf = HeartBeatReq.newBuilder();

            buf.setSessionId(session);
            HeartBeatReq packet = buf.build();
            try {
                GameController.getInstance().getTable().onHeartBeat();
                PacketWriter pw = PacketWriter.create(socket.getOutputStream());
                packet.writeTo(pw);
                bKeepOn = socket.send(25345, 0, pw.toByteArray(), false);
            } catch (Exception e) {
                Logger.log(DeviceType.DEV_ALL, LogModule.MODULE_SOCKET, "sendCGSHeartBeatReq exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        return bKeepOn;
    }
}
