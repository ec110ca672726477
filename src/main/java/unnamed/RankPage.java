package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;

/**
 * View for the rank page, filled first with placeholder text and later by updateRankInfo.
 */
public class RankPage extends BaseView {
   private TextView titleView;
   private TextView subtitleView;

   private void initStaticText() {
      // Uses the shorter side divided by 17: side 680 and scale 2 give 680/17/2 = 20.
      float textSize = OGWorld.shorterSide / 17 / OGWorld.scaleFactor;
      Logger.debug("[initStaticText]" + textSize + "/" + OGWorld.shorterSide + "/" + OGWorld.scaleFactor + "/" + OGWorld.needsScaling);
      // Views are looked up and sized once, then reused until onDestroyView clears them.
      if(this.titleView == null) {
         this.titleView = (TextView)OGWorld.instance.findViewById(2131231385);
         this.titleView.setTextSize(1, textSize);
      }

      this.titleView.setText(AppUtils.formatRichText(OGWorld.instance.getString(2131296303) + OGWorld.instance.getString(2131296306) + "..."));
      if(this.subtitleView == null) {
         this.subtitleView = (TextView)OGWorld.instance.findViewById(2131231386);
         this.subtitleView.setTextSize(1, textSize);
      }

      String[] subtitleArgs = new String[]{OGWorld.instance.getString(2131296304), OGWorld.instance.getString(2131296306) + "...", OGWorld.instance.getString(2131296306) + "..."};
      this.subtitleView.setText(AppUtils.formatRichText(AppUtils.formatTemplate(subtitleArgs)));
      // The header uses the same column ids as a list row, so its columns line up with the rows.
      View header = OGWorld.instance.findViewById(2131231387);
      TextView firstColumn = (TextView)header.findViewById(2131231392);
      TextView secondColumn = (TextView)header.findViewById(2131231393);
      TextView thirdColumn = (TextView)header.findViewById(2131231395);
      TextView fourthColumn = (TextView)header.findViewById(2131231397);
      TextView fifthColumn = (TextView)header.findViewById(2131231399);
      TextView[] columns = new TextView[]{firstColumn, secondColumn, thirdColumn, fourthColumn, fifthColumn};
      String[] columnTitles = new String[]{OGWorld.instance.getString(2131296298), OGWorld.instance.getString(2131296299), OGWorld.instance.getString(2131296300), OGWorld.instance.getString(2131296301), OGWorld.instance.getString(2131296302)};

      for(int index = 0; index < columns.length; ++index) {
         columns[index].setText(columnTitles[index]);
         columns[index].setTextSize(1, textSize);
         columns[index].setTypeface(Typeface.MONOSPACE);
         columns[index].setTextColor(-1);
         columns[index].setBackgroundDrawable(OGWorld.instance.getResources().getDrawable(2130837724));
      }

   }

   private void initRankList() {
      ListView listView = (ListView)OGWorld.instance.findViewById(2131231388);
      listView.setAdapter(new RankAdapter());
      listView.setOnItemClickListener(new RankItemClickListener(this));
   }

   public void requestRankData() {
      Message2 message = new Message2(1179649);
      EventBus.getInstance().post(message);
   }

   /**
    * Ignored when titleView is null, that is before onCreateView or after onDestroyView.
    */
   public void updateRankInfo(Bundle bundle) {
      if(this.titleView != null) {
         this.titleView.setText(AppUtils.formatRichText(OGWorld.instance.getString(2131296303) + bundle.getString("cash")));
         if(bundle.getBoolean("crawling")) {
            String[] rankArgs = new String[]{OGWorld.instance.getString(2131296304), bundle.getString("rank"), bundle.getString("date")};
            this.subtitleView.setText(AppUtils.formatRichText(AppUtils.formatTemplate(rankArgs)));
         } else {
            String[] dateArgs = new String[]{OGWorld.instance.getString(2131296305), bundle.getString("date")};
            this.subtitleView.setText(AppUtils.formatRichText(AppUtils.formatTemplate(dateArgs)));
         }

         // The list is attached only for a successful fetch, so a failure never touches the
         // adapter.
         if(bundle.getBoolean("result")) {
            this.initRankList();
         }
      }

   }

   /**
    * Inflates into uiLayer, then sets the text, then wires the refresh button, and must run before
    * updateRankInfo.
    */
   protected void onCreateView() {
      LayoutInflater.from(OGWorld.instance.appContext).inflate(2130903076, OGWorld.instance.uiLayer);
      this.initStaticText();
      ImageButton button = (ImageButton)OGWorld.instance.findViewById(2131231389);
      button.setOnClickListener(new RankRefreshListener(this));
      if(OGWorld.needsScaling) {
         AppUtils.scaleView(button);
      }

   }

   /**
    * Only drops references. RankManager.onExit removes the views themselves.
    */
   protected void onDestroyView() {
      this.titleView = null;
      this.subtitleView = null;
   }
}
