/*
 * One leaderboard row, filled field by field from RankManager's parsed JSON list.
 */
package unnamed;

public class RankEntry {
   String userJd;
   String nickname;
   String area;
   String userId;
   int orderId;
}
