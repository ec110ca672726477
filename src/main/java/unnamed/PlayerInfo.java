/*
 * Per-player record for one table seat: identity, gold and score totals, win/loss/draw counts and
 * per-round flags. setSeatId also derives side from GameState's own seat, so GameState.selfSeatId
 * must be set before seats are assigned, or side comes out -1. reset() clears only the round
 * flags, multiplier, cardCount, rank and streak. Name, gold, counts and seat survive a reset.
 */
package unnamed;

public class PlayerInfo
{
    private int rank;
    protected boolean isLord;
    protected boolean isBot;
    public boolean isReady;
    public boolean isOnline;
    public int cardCount;
    protected boolean isPassed;
    protected boolean calledLord;
    protected boolean talkForbidden;

    public void setForbidTalk(final boolean talkForbidden) {
        this.talkForbidden = talkForbidden;
    }
    
    public void reset() {
        this.isLord = false;
        this.isBot = false;
        this.isReady = false;
        this.isPassed = false;
        this.isOnline = false;
        this.multiplier = 0;
        this.isFinished = false;
        this.cardCount = 0;
        // -1 marks no rank yet; getRank returns it unchanged.
        this.rank = -1;
        this.streak = 0;
    }
    
    public void setPassed(final boolean isPassed) {
        this.isPassed = isPassed;
    }
    
    public void setFinished(final boolean isFinished) {
        this.isFinished = isFinished;
    }
    
    /**
     * Set through setFinished and cleared by reset().
     */
    protected boolean isFinished;
    private String name;
    private String title;
    /**
     * Filled only through setSeatId via setSide: 1 for our own seat, 0 for the left one, 2 for the
     * right one, 9 for any other seat, -1 while our own seat is unknown.
     */
    private int side;
    private int seatId;
    private long totalGold;
    private long lastGold;
    private long bestScore;
    private long lossGold;
    /**
     * GameState.sortSelfCards uses our own player's value as the count of hand cards to sort.
     */
    private int position;
    private int winCount;
    private int lossCount;
    private int drawCount;
    private String mark;
    private int multiplier;
    private int rounds;
    private int streak;
    private String avatar;
    private String url;
    private int rating;
    
    public void setPosition(final int position) {
        this.position = position;
    }
    
    public void setBestScore(final long bestScore) {
        this.bestScore = bestScore;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setSide(final int side) {
        Logger.log("setSide = " + side);
        this.side = side;
    }
    
    public void setTotalGold(final long totalGold) {
        this.totalGold = totalGold;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public void setSeatId(final int seatId) {
        this.seatId = seatId;
        // Example: with selfSeatId 1, seat 0 gives side 0 (left), seat 2 gives side 2 (right) and
        // seat 1 gives side 1.
        this.setSide(GameState.getInstance().getSeatRelation(this.seatId));
    }
    
    public void setLossGold(final long lossGold) {
        this.lossGold = lossGold;
    }
    
    public void setMark(final String mark) {
        this.mark = mark;
    }
    
    public int getPosition() {
        return this.position;
    }
    
    public void setWinCount(final int winCount) {
        this.winCount = winCount;
        Logger.log("[mWin]=" + this.winCount + "/" + this.title);
    }
    
    public void setLastGold(final long lastGold) {
        this.lastGold = lastGold;
    }
    
    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }
    
    public int getSide() {
        return this.side;
    }
    
    public void setLossCount(final int lossCount) {
        this.lossCount = lossCount;
        Logger.log("[mLoss]=" + this.lossCount + "/" + this.title);
    }
    
    public void setUrl(final String url) {
        this.url = url;
    }
    
    public int getSeatId() {
        return this.seatId;
    }
    
    public void setDrawCount(final int drawCount) {
        this.drawCount = drawCount;
        Logger.log("[mDraw]=" + this.drawCount + "/" + this.title);
    }
    
    public long getBestScore() {
        return this.bestScore;
    }
    
    public void setRounds(final int rounds) {
        this.rounds = rounds;
    }
    
    public long getTotalGold() {
        return this.totalGold;
    }
    
    public void setStreak(final int streak) {
        this.streak = streak;
    }
    
    public long getLossGold() {
        return this.lossGold;
    }
    
    public void setRating(final int rating) {
        this.rating = rating;
    }
    
    public long getLastGold() {
        return this.lastGold;
    }
    
    public void setRank(final int rank) {
        this.rank = rank;
    }
    
    public void setMultiplier(final int multiplier) {
        this.multiplier = multiplier;
    }
    
    public boolean isPassed() {
        return this.isPassed;
    }
    
    public boolean isOnline() {
        return this.isOnline;
    }
    
    public boolean isBot() {
        return this.isBot;
    }
    
    public int getWinCount() {
        return this.winCount;
    }
    
    public int getLossCount() {
        return this.lossCount;
    }
    
    public String getMark() {
        return this.mark;
    }
    
    public int getRounds() {
        return this.rounds;
    }
    
    public int getStreak() {
        return this.streak;
    }
    
    public int getRating() {
        return this.rating;
    }
    
    public int getRank() {
        return this.rank;
    }
    
    public String getAvatar() {
        return this.avatar;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public String getWinRate() {
        Logger.log("[getWinRate]" + this.winCount + "/" + this.lossCount + "/" + this.drawCount);
        // Integer percentage that truncates. For example, 3 wins, 1 loss and 0 draws give 300 / 4
        // = "75%", 1 win in 3 games gives "33%", and zero games gives "0%" instead of dividing by
        // zero.
        final String s = (this.getTotalGames() == 0) ? "0" : ((this.winCount * 100 / this.getTotalGames()) + "");
        return s + "%";
    }
    
    public int getTotalGames() {
        // Draws count toward the total, so they lower the win rate.
        return this.winCount + this.lossCount + this.drawCount;
    }
    
    public boolean isFinished() {
        return this.isFinished;
    }
    
    public int getMultiplier() {
        return this.multiplier;
    }
}
