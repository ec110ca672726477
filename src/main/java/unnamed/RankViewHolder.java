/*
 * Cached view references for one leaderboard row, kept in the row's tag by RankAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RankViewHolder {
   ImageView rowBackground;
   TextView userJdView;
   TextView nicknameView;
   TextView hiddenView;
   TextView areaView;
   TextView userIdView;
}
