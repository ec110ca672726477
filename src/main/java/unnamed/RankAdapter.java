/*
 * Feeds the leaderboard ListView from RankManager's shared rankList, which every adapter method
 * reads directly instead of keeping its own copy. getView inflates a row only when no recycled
 * view is offered. The RankViewHolder stored in the row's tag lets bindRow restyle a row without
 * repeating findViewById lookups. The constructor preloads three drawables used as badges for the
 * top three rows; rows further down get a bitmap loaded at bind time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

public class RankAdapter extends BaseAdapter {
   private Drawable[] topBackgrounds;
   private Drawable[] rankBackgrounds;

   public RankAdapter() {
      this.loadDrawables();
   }

   /**
    * Wraps the three bitmaps that AppUtils.loadBitmaps returns for rank_top3_strip as the badges
    * for positions 0, 1 and 2; the array length of 3 must match the count passed to loadBitmaps.
    */
   private void loadDrawables() {
      this.topBackgrounds = new Drawable[3];
      Bitmap[] topBitmaps = AppUtils.loadBitmaps(OGWorld.instance, R.drawable.rank_top3_strip, 3);

      for(int index = 0; index < this.topBackgrounds.length; ++index) {
         this.topBackgrounds[index] = new BitmapDrawable(OGWorld.instance.getResources(), topBitmaps[index]);
      }

      Bitmap[] rankBitmaps = new Bitmap[10];
      this.rankBackgrounds = new Drawable[10];
      AppUtils.loadBitmaps(OGWorld.instance, R.drawable.rank_digit_strip, 10);

      for(int index = 0; index < this.rankBackgrounds.length; ++index) {
         this.rankBackgrounds[index] = new BitmapDrawable(OGWorld.instance.getResources(), rankBitmaps[index]);
      }

   }

   private void bindRow(RankViewHolder holder, int position) {
      // Row text is the shorter screen side divided by 19 and then by the scale factor, so it
      // comes out smaller than RankPage's header text, which divides by 17.
      float textSize = OGWorld.shorterSide / 19 / OGWorld.scaleFactor;
      // With a null or empty list nothing is rebound, so a recycled row keeps whatever it showed
      // before.
      if(RankManager.getInstance().rankList != null && RankManager.getInstance().rankList.size() > 0) {
         RankEntry entry = (RankEntry)RankManager.getInstance().rankList.get(position);
         holder.nicknameView.setText(entry.nickname);
         holder.userIdView.setText(entry.userId);
         holder.areaView.setText(entry.area);
         holder.userJdView.setText(entry.userJd);
         // highlight the current user's own row
         if(entry.userId.equals(UserInfo2.getUserId())) {
            holder.nicknameView.setTextColor(-65034);
            holder.userIdView.setTextColor(-65034);
            holder.areaView.setTextColor(-65034);
            holder.userJdView.setTextColor(-65034);
         } else {
            holder.nicknameView.setTextColor(-7012369);
            holder.userIdView.setTextColor(-1);
            holder.areaView.setTextColor(-1);
            holder.userJdView.setTextColor(-3829);
         }

         // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so textSize is in density-independent pixels.
         holder.nicknameView.setTextSize(1, textSize);
         holder.userIdView.setTextSize(1, textSize);
         holder.areaView.setTextSize(1, textSize);
         holder.userJdView.setTextSize(1, textSize);
         holder.rowBackground.setBackgroundDrawable(null);
         // The first three positions reuse the preloaded drawables. From position 3 onward a new
         // bitmap is loaded on every bind, passing position + 1 as the index, so position 3 asks
         // for index 4.
         switch(position) {
         case 0:
            holder.rowBackground.setBackgroundDrawable(this.topBackgrounds[0]);
            break;
         case 1:
            holder.rowBackground.setBackgroundDrawable(this.topBackgrounds[1]);
            break;
         case 2:
            holder.rowBackground.setBackgroundDrawable(this.topBackgrounds[2]);
            break;
         default:
            holder.rowBackground.setBackgroundDrawable(new BitmapDrawable(OGWorld.instance.getResources(), AppUtils.loadBitmap(OGWorld.instance, R.drawable.rank_digit_strip, position + 1)));
         }
      }

   }

   protected View createRowView(ViewGroup parent) {
      View row = LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.rank_row, parent, false);
      RankViewHolder holder = new RankViewHolder();
      holder.hiddenView = (TextView)row.findViewById(R.id.rank_col_rank);
      holder.nicknameView = (TextView)row.findViewById(R.id.rank_col_nick);
      holder.userIdView = (TextView)row.findViewById(R.id.rank_col_user_id);
      holder.areaView = (TextView)row.findViewById(R.id.rank_col_area);
      holder.userJdView = (TextView)row.findViewById(R.id.rank_col_beans);
      holder.rowBackground = (ImageView)row.findViewById(R.id.rank_row_badge);
      row.setBackgroundResource(R.drawable.rank_row_bg);
      // GONE hides the rank column in every row, so a row's place is shown only by the badge
      // background that bindRow sets.
      holder.hiddenView.setVisibility(8);
      row.setTag(holder);
      return row;
   }

   @Override
   public int getCount() {
      // RankPage attaches this adapter only after a bundle with result true arrives. onSuccess
      // posts that bundle only after rankList has been allocated, so the list is not null by then.
      return RankManager.getInstance().rankList.size();
   }

   @Override
   public Object getItem(int position) {
      return RankManager.getInstance().rankList.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Rows have no stable id, so the position serves as the id.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled convertView already carries the RankViewHolder tag from createRowView, so only
      // new rows are inflated.
      if(convertView == null) {
         convertView = this.createRowView(parent);
      }

      this.bindRow((RankViewHolder)convertView.getTag(), position);
      return convertView;
   }
}
