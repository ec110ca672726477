/*
 * Builds and fills the leaderboard screen inside the shared uiLayer. onCreateView inflates the
 * layout, sets loading placeholders and header titles, and wires the close button. requestRankData
 * only posts the event that makes RankManager call onCreateView and start the fetch.
 * updateRankInfo later fills the title and subtitle from the result bundle and, when the result is
 * true, attaches the list adapter. titleView and subtitleView stay cached from onCreateView until
 * onDestroyView.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

public class RankPage extends BaseView {
   private TextView titleView;
   private TextView subtitleView;

   private void initStaticText() {
      // Header text is the shorter side divided by 17 and then by the scale factor, slightly
      // larger than the rows' 19 divisor.
      float textSize = OGWorld.shorterSide / 17 / OGWorld.scaleFactor;
      Logger.debug("[initStaticText]" + textSize + "/" + OGWorld.shorterSide + "/" + OGWorld.scaleFactor + "/" + OGWorld.needsScaling);
      // Views are looked up and sized once per inflation; onDestroyView clears them so a new
      // layout is looked up again.
      if(this.titleView == null) {
         this.titleView = (TextView)OGWorld.instance.findViewById(R.id.rank_title);
         this.titleView.setTextSize(1, textSize);
      }

      this.titleView.setText(AppUtils.formatRichText(OGWorld.instance.getString(R.string.rank_your_cash) + OGWorld.instance.getString(R.string.rank_data_loading) + "..."));
      if(this.subtitleView == null) {
         this.subtitleView = (TextView)OGWorld.instance.findViewById(R.id.rank_subtitle);
         this.subtitleView.setTextSize(1, textSize);
      }

      // Until data arrives, both template slots show the loading string, in the same three-element
      // shape that updateRankInfo uses when crawling is true.
      String[] subtitleArgs = new String[]{OGWorld.instance.getString(R.string.rank_your_rank), OGWorld.instance.getString(R.string.rank_data_loading) + "...", OGWorld.instance.getString(R.string.rank_data_loading) + "..."};
      this.subtitleView.setText(AppUtils.formatRichText(AppUtils.formatTemplate(subtitleArgs)));
      View header = OGWorld.instance.findViewById(R.id.rank_header);
      TextView firstColumn = (TextView)header.findViewById(R.id.rank_col_rank);
      TextView secondColumn = (TextView)header.findViewById(R.id.rank_col_nick);
      TextView thirdColumn = (TextView)header.findViewById(R.id.rank_col_user_id);
      TextView fourthColumn = (TextView)header.findViewById(R.id.rank_col_area);
      TextView fifthColumn = (TextView)header.findViewById(R.id.rank_col_beans);
      // columns and columnTitles are paired by index, so both must keep the same order and length.
      TextView[] columns = new TextView[]{firstColumn, secondColumn, thirdColumn, fourthColumn, fifthColumn};
      String[] columnTitles = new String[]{OGWorld.instance.getString(R.string.rank_ranking), OGWorld.instance.getString(R.string.rank_nick_name), OGWorld.instance.getString(R.string.rank_user_id), OGWorld.instance.getString(R.string.rank_region), OGWorld.instance.getString(R.string.rank_data)};

      for(int index = 0; index < columns.length; ++index) {
         columns[index].setText(columnTitles[index]);
         columns[index].setTextSize(1, textSize);
         columns[index].setTypeface(Typeface.MONOSPACE);
         columns[index].setTextColor(-1);
         columns[index].setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(R.drawable.rank_header_cell_bg));
      }

   }

   private void initRankList() {
      ListView listView = (ListView)OGWorld.instance.findViewById(R.id.rank_list);
      // A new adapter and click listener are attached on every successful update, and the adapter
      // shows whatever rankList currently holds.
      listView.setAdapter(new RankAdapter());
      listView.setOnItemClickListener(new RankItemClickListener(this));
   }

   public void requestRankData() {
      Message2 message = new Message2(1179649);
      EventBus.getInstance().post(message);
   }

   public void updateRankInfo(Bundle bundle) {
      // A null titleView means the view is not built yet or was destroyed, so a late bundle is
      // dropped instead of touching views that are gone.
      if(this.titleView != null) {
         this.titleView.setText(AppUtils.formatRichText(OGWorld.instance.getString(R.string.rank_your_cash) + bundle.getString("cash")));
         // crawling selects the three-argument template with rank and date; otherwise the
         // out-of-ranking string and the date are used.
         if(bundle.getBoolean("crawling")) {
            String[] rankArgs = new String[]{OGWorld.instance.getString(R.string.rank_your_rank), bundle.getString("rank"), bundle.getString("date")};
            this.subtitleView.setText(AppUtils.formatRichText(AppUtils.formatTemplate(rankArgs)));
         } else {
            String[] dateArgs = new String[]{OGWorld.instance.getString(R.string.rank_your_rank_out), bundle.getString("date")};
            this.subtitleView.setText(AppUtils.formatRichText(AppUtils.formatTemplate(dateArgs)));
         }

         // For placeholder data (result false) only the texts change and no list is attached.
         if(bundle.getBoolean("result")) {
            this.initRankList();
         }
      }

   }

   protected void onCreateView() {
      // Inflation must come first, because initStaticText and the button lookup search the
      // activity for these views.
      LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.rank_page, OGWorld.instance.uiLayer);
      this.initStaticText();
      ImageButton button = (ImageButton)OGWorld.instance.findViewById(R.id.rank_close);
      button.setOnClickListener(new RankCloseListener(this));
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(button);
      }

   }

   /**
    * Clearing the cached views makes the next initStaticText look them up in the newly inflated
    * layout.
    */
   protected void onDestroyView() {
      this.titleView = null;
      this.subtitleView = null;
   }
}
