/*
 * Process-wide singleton holding the state of a three-seat card table: the player list, seat
 * numbers, bidding and multiplier counters, and the card arrays for hand, seen, deck, piles and
 * res cards. reset() clears the counters and the player list, then rebuilds the card arrays
 * through initResCards, initHandCards and initDeckCards, and finally resets RoundManager. Player
 * lookups scan the players list in order and return the first match by seat id or side. Seat
 * arithmetic wraps among seats 0, 1 and 2 relative to selfSeatId. players stays null until reset()
 * runs, so addPlayer and most lookups need reset() first; only getSelfPlayer checks for null.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameState {
   /**
    * Created on the first getInstance() call and never replaced afterwards.
    */
   private static GameState instance;
   /**
    * Static, so it is shared with every caller, not stored per instance; reset() sets it back to
    * false.
    */
   private static boolean laiziMode = false;
   protected static boolean resourcesLoaded;
   protected int baseMultiple;
   protected int grabCount;
   protected int deckSize;
   protected int seenCardCount;
   protected int turnSeat;
   protected int lastPlayerId;
   protected int passesInRow;
   protected int lordSeat;
   protected int firstSeat;
   protected boolean freeLead;
   public boolean autoPlay;
   public int bidMode;
   public int stakeLevel;
   public long startTime;
   public int pendingScore;
   public boolean rocketPlayed;
   public int bombCount;
   public int multipleLevel;
   public int gambleCount;
   public int bonus;
   private boolean ready;
   /**
    * Holds PlayerInfo entries in insertion order; lookups by seat id or side return the first
    * match.
    */
   private List players;
   private boolean resultShown;
   private int gameTimes;
   private int lastBid;
   private int sortMode;
   private String hintText;
   public boolean enabled;
   public boolean selected;
   protected boolean isOver;
   public boolean tipShown;
   public boolean netReady;
   public List pendingEvents = new ArrayList();
   public boolean trustee;
   public int callCount;
   public int callPassCount;
   public boolean hidden = false;
   /**
    * isInGame() reports true for any value other than 16, and FlyResCardStarter does nothing
    * while this is 8.
    */
   public int gameStatus = 16;
   public int[] scores = new int[15];
   protected int[] seatCounts = new int[3];
   /**
    * SpMagicSleepListener uses this rank to build the flying magic card.
    */
   public int laiziRank = -1;
   protected GameCard[] handCards;
   protected GameCard[] seenCards;
   protected GameCard[][] piles;
   /**
    * reset() gives this extraSlots (3) entries, each recreated through createCard(54, -1) and
    * hidden.
    */
   protected GameCard[] resCards;
   /**
    * Allocated with a fixed length of 54, not deckSize; ReviewCardPainter walks it in index order.
    */
   protected GameCard[] deckCards;
   protected int handSize;
   protected int extraSlots;
   protected int selfSeatId;
   protected int bidLevel;
   protected int leadSeat;
   protected int lastSeat;

   public static boolean isLaiziMode() {
      return laiziMode;
   }

   public static GameState getInstance() {
      if(instance == null) {
         instance = new GameState();
      }

      return instance;
   }

   public static void setLaiziMode(boolean value) {
      laiziMode = value;
   }

   // Maps seat 0 -> 2, 1 -> 0, 2 -> 1; anything else -> -1.
   public static int mapSeat(int seat) {
      return seat == 0?2:(seat == 1?0:(seat == 2?1:-1));
   }

   public void addPlayer(PlayerInfo player) {
      // A null player is skipped. Nothing checks for duplicates, so a player added twice is listed
      // twice, and lookups find the first copy.
      if(player != null) {
         this.players.add(player);
      }

   }

   public void setResultShown(boolean shown) {
      this.resultShown = shown;
   }

   /**
    * Two or more passes in a row count as ended; reset() puts it back to 0.
    */
   public boolean isRoundEnded() {
      return this.passesInRow >= 2;
   }

   public boolean isValidSeat(int seat) {
      return seat >= 0 && seat < 3;
   }

   /**
    * Linear scan that returns the first player whose seat id matches, or null.
    */
   protected PlayerInfo getPlayerById(int seatId) {
      for(int index = 0; index < this.players.size(); ++index) {
         if(((PlayerInfo)this.players.get(index)).getSeatId() == seatId) {
            return (PlayerInfo)this.players.get(index);
         }
      }

      return null;
   }

   public void setReady(boolean ready) {
      this.ready = ready;
   }

   public int indexOfPlayer(int seatId) {
      for(int index = 0; index < this.players.size(); ++index) {
         if(((PlayerInfo)this.players.get(index)).getSeatId() == seatId) {
            return index;
         }
      }

      return -1;
   }

   public void reset() {
      // The first reset allocates the list; later resets clear it in place, so anyone holding
      // getPlayers() sees it empty.
      if(this.players == null) {
         this.players = new ArrayList();
      } else {
         this.players.clear();
      }

      this.freeLead = false;
      this.sortMode = 1;
      this.lastPlayerId = -1;
      // With these values the hand, seenCards and each pile row get 17 + 3 = 20 slots, and
      // resCards gets 3; deckCards is always 54.
      this.handSize = 17;
      this.deckSize = 54;
      this.tipShown = false;
      this.extraSlots = 3;
      this.passesInRow = 0;
      this.lordSeat = -1;
      this.seenCardCount = 0;
      this.bidLevel = 1;
      this.leadSeat = 0;
      this.lastSeat = 0;
      this.baseMultiple = 1;
      this.grabCount = 0;
      this.rocketPlayed = false;
      this.bombCount = 0;
      this.multipleLevel = 0;
      this.gambleCount = 0;
      this.bonus = 0;
      this.callCount = 0;
      this.callPassCount = 0;
      setLaiziMode(false);
      this.hidden = false;
      this.trustee = false;
      this.pendingScore = 0;
      this.isOver = false;
      // These run after handSize and extraSlots are set, because on first allocation the array
      // lengths come from them. Once allocated, the lengths stay fixed.
      this.initResCards();
      this.initHandCards();
      this.initDeckCards();
      RoundManager.getInstance().reset();
      RoundManager.getInstance().clearClocks();
      RoundManager.getInstance().clearTimers();
      RoundManager.getInstance().clearEvents();
   }

   /**
    * Matches on side, which setSeatId derives through getSeatRelation, so side 1 finds our own
    * seat id. Returns -1 when nobody has that side.
    */
   protected int getPlayerIdBySeat(int side) {
      for(int index = 0; index < this.players.size(); ++index) {
         if(((PlayerInfo)this.players.get(index)).getSide() == side) {
            return ((PlayerInfo)this.players.get(index)).getSeatId();
         }
      }

      return -1;
   }

   public void saveGameTimes() {
      // Copies bidLevel into gameTimes; after reset that is 1, and doubleGameTimes then doubles
      // from there.
      this.gameTimes = this.bidLevel;
   }

   protected int indexOfPlayerBySeat(int side) {
      for(int index = 0; index < this.players.size(); ++index) {
         if(((PlayerInfo)this.players.get(index)).getSide() == side) {
            return index;
         }
      }

      return -1;
   }

   /**
    * The first call allocates; later calls only reset flags in place, so a changed handSize has no
    * effect. Hand and deck cards drop their sprite reference, but seenCards keep theirs.
    */
   protected void initHandCards() {
      if(this.handCards == null) {
         // 17 + 3 gives 20 hand cards at scale 1.0; seenCards and deckCards below use scale 0.49.
         this.handCards = new GameCard[this.handSize + this.extraSlots];
         Logger.log("[initHandCard]");

         for(int index = 0; index < this.handCards.length; ++index) {
            this.handCards[index] = new GameCard(1.0F);
            this.handCards[index].state = 1;
         }
      } else {
         for(int index = 0; index < this.handCards.length; ++index) {
            this.handCards[index].state = 1;
            this.handCards[index].isPopped = false;
            this.handCards[index].isActive = false;
            this.handCards[index].isLaizi = false;
            if(this.handCards[index].sprite != null) {
               this.handCards[index].sprite = null;
            }
         }
      }

      if(this.seenCards == null) {
         this.seenCards = new GameCard[this.handSize + this.extraSlots];
         Logger.log("[initHandCard]");

         for(int index = 0; index < this.seenCards.length; ++index) {
            this.seenCards[index] = new GameCard(0.49F);
            this.seenCards[index].state = 1;
         }
      } else {
         for(int index = 0; index < this.seenCards.length; ++index) {
            this.seenCards[index].state = 1;
            this.seenCards[index].isPopped = false;
            this.seenCards[index].isActive = false;
            this.seenCards[index].isLaizi = false;
         }
      }

      if(this.deckCards == null) {
         // Fixed length of 54 regardless of deckSize, and the same 0.49 scale as seenCards.
         this.deckCards = new GameCard[54];
         Logger.log("[initHandCard]");

         for(int index = 0; index < this.deckCards.length; ++index) {
            this.deckCards[index] = new GameCard(0.49F);
            this.deckCards[index].state = 1;
         }
      } else {
         for(int index = 0; index < this.deckCards.length; ++index) {
            this.deckCards[index].state = 1;
            this.deckCards[index].isPopped = false;
            this.deckCards[index].isActive = false;
            this.deckCards[index].isLaizi = false;
            if(this.deckCards[index].sprite != null) {
               this.deckCards[index].sprite = null;
            }
         }
      }

   }

   /**
    * The array is sized from extraSlots only once. Each call recreates the card through
    * createCard(54, -1), whose sprite must exist because it is hidden right after.
    */
   protected void initResCards() {
      Logger.log("[initResCard]");
      if(this.resCards == null) {
         this.resCards = new GameCard[this.extraSlots];
      }

      for(int index = 0; index < this.resCards.length; ++index) {
         if(this.resCards[index] == null) {
            this.resCards[index] = new GameCard(0.38F);
         }

         this.resCards[index].createCard(54, -1.0F);
         this.resCards[index].sprite.setVisible(false);
         this.resCards[index].isLaizi = false;
      }

   }

   public void setGameTimes(int times) {
      Logger.log("[setGameTimes]" + times);
      this.gameTimes = times;
   }

   protected void initDeckCards() {
      if(this.piles == null) {
         // Array.newInstance with dimensions {3, 20} gives three rows of 20 slots, one row per
         // seat.
         int[] dimensions = new int[]{3, this.handSize + this.extraSlots};
         this.piles = (GameCard[][])Array.newInstance(GameCard.class, dimensions);
      }

      for(int row = 0; row < this.piles.length; ++row) {
         for(int col = 0; col < this.piles[row].length; ++col) {
            if(this.piles[row][col] == null) {
               this.piles[row][col] = new GameCard(0.49F);
            } else {
               this.piles[row][col].state = 1;
               this.piles[row][col].isLaizi = false;
               if(this.piles[row][col].sprite != null) {
                  this.piles[row][col].sprite = null;
               }
            }
         }
      }

   }

   public void setLastBid(int bid) {
      this.lastBid = bid;
   }

   public List getPlayers() {
      return this.players;
   }

   public void setSelfSeatId(int seatId) {
      this.selfSeatId = seatId;
   }

   // Returns 1 for the own seat, 0 for the left neighbour, 2 for the right one,
   // 9 for any other seat and -1 while the own seat is unknown.
   public int getSeatRelation(int seatId) {
      Logger.log("mSelfSeatID=" + this.selfSeatId);
      // Example: with selfSeatId 0 the left seat wraps to 2 and the right seat is 1, so seat 2
      // maps to 0, seat 1 to 2 and seat 0 to 1.
      int leftSeat = this.selfSeatId == 0?2:this.selfSeatId - 1;
      int rightSeat = this.selfSeatId == 2?0:this.selfSeatId + 1;
      // The -1 test comes after the arithmetic, so the left and right values computed for an
      // unknown own seat are never used.
      return this.selfSeatId == -1?-1:(this.selfSeatId == seatId?1:(seatId == leftSeat?0:(seatId == rightSeat?2:9)));
   }

   /**
    * Looks up by seat id equal to lordSeat; returns null when nobody matches, as with
    * lordSeat -1 after reset.
    */
   protected PlayerInfo findLordPlayer() {
      Iterator iterator = this.players.iterator();

      PlayerInfo player;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         player = (PlayerInfo)iterator.next();
      } while(player.getSeatId() != this.lordSeat);

      return player;
   }

   /**
    * Looks up by turnSeat, not leadSeat; returns null when nobody sits there.
    */
   protected PlayerInfo findTurnPlayer() {
      Iterator iterator = this.players.iterator();

      PlayerInfo player;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         player = (PlayerInfo)iterator.next();
      } while(player.getSeatId() != this.turnSeat);

      return player;
   }

   public void setHintText(int resId) {
      this.hintText = OGWorld.instance.getString(resId);
   }

   public PlayerInfo getSelfPlayer() {
      // Unlike the other lookups, this one tolerates a null list and null entries, and returns
      // null while the own seat is unknown.
      if(this.selfSeatId != -1 && this.players != null) {
         for(int index = 0; index < this.players.size(); ++index) {
            if(this.players.get(index) != null && ((PlayerInfo)this.players.get(index)).getSeatId() == this.selfSeatId) {
               return (PlayerInfo)this.players.get(index);
            }
         }

         return null;
      } else {
         return null;
      }
   }

   public PlayerInfo getLeftPlayer() {
      // Same wrap as getSeatRelation; while selfSeatId is -1 the left seat comes out as -2 and
      // matches nobody.
      int leftSeat = this.selfSeatId == 0?2:this.selfSeatId - 1;
      Iterator iterator = this.players.iterator();

      PlayerInfo player;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         player = (PlayerInfo)iterator.next();
      } while(player.getSeatId() != leftSeat);

      return player;
   }

   public PlayerInfo getRightPlayer() {
      // Example: selfSeatId 2 wraps to seat 0; a selfSeatId of -1 gives seat 0 too.
      int rightSeat = this.selfSeatId == 2?0:this.selfSeatId + 1;
      Iterator iterator = this.players.iterator();

      PlayerInfo player;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         player = (PlayerInfo)iterator.next();
      } while(player.getSeatId() != rightSeat);

      return player;
   }

   /**
    * The seat before turnSeat, wrapping 0 -> 2; e.g. turnSeat 1 gives seat 0.
    */
   public PlayerInfo getPreviousPlayer() {
      int previousSeat = this.turnSeat - 1;
      if(previousSeat < 0) {
         previousSeat = 2;
      }

      Iterator iterator = this.players.iterator();

      PlayerInfo player;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         player = (PlayerInfo)iterator.next();
      } while(player.getSeatId() != previousSeat);

      return player;
   }

   public int getLeadSeat() {
      return this.leadSeat;
   }

   public int getLastSeat() {
      return this.lastSeat;
   }

   public int getGrabCount() {
      return this.grabCount;
   }

   public void doubleGameTimes() {
      Logger.log("[addGameTimes]" + this.gameTimes);
      // Example: gameTimes 3 becomes 6; each call doubles the value it already holds.
      this.gameTimes *= 2;
      Logger.log("[addGameTimes]_____" + this.gameTimes);
   }

   public int getGameTimes() {
      return this.gameTimes;
   }

   public int getLastBid() {
      return this.lastBid;
   }

   public int getSelfSeatId() {
      return this.selfSeatId;
   }

   public String getHintText() {
      return this.hintText;
   }

   public boolean isResultShown() {
      return this.resultShown;
   }

   public boolean isReady() {
      return this.ready;
   }

   /**
    * Sorts the first cards of handCards, as many as our seat holds.
    */
   public void sortSelfCards() {
      Logger.log("[SortSelfCards]");
      // Needs our own player in the list, because getSelfPlayer() returns null otherwise. The
      // player's position is the number of leading hand cards sorted by sortMode.
      GameCard.sortCards(this.handCards, this.getSelfPlayer().getPosition(), this.sortMode);
   }

   public boolean isInGame() {
      return getInstance().gameStatus != 16;
   }
}
