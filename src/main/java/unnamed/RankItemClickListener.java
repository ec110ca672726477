/*
 * Opens a profile when a leaderboard row is tapped. The position is checked against RankManager's
 * rankList, and rows with a null or empty userId are ignored. showProfile gets false as its second
 * argument for the current user's own row (compared without case) and true for any other user.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class RankItemClickListener implements AdapterView.OnItemClickListener {
   final RankPage page;

   RankItemClickListener(RankPage page) {
      this.page = page;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(position >= 0 && position < RankManager.getInstance().rankList.size()) {
         RankEntry entry = (RankEntry)RankManager.getInstance().rankList.get(position);
         if(entry != null && entry.userId != null && !entry.userId.equals("")) {
            Logger.debug("[调用个人信息界面]");
            if(entry.userId.equalsIgnoreCase(UserInfo2.getUserId())) {
               ProfileManager.getInstance().showProfile(entry.userId, false);
            } else {
               ProfileManager.getInstance().showProfile(entry.userId, true);
            }
         }

      }
   }
}
