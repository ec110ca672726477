/*
 * Runs the leaderboard screen as a lazily created singleton fragment that owns both the fetched
 * rank list and the RankPage that shows it. onEnter posts event 1179649 through RankPage; onEvent
 * handles that event by building the page, showing a loading indicator and starting the HTTP
 * fetch. The fetch callbacks turn the JSON reply, or a failure, into a 1179651 event carrying a
 * Bundle, and onEvent passes that Bundle to RankPage.updateRankInfo. rankList is shared state that
 * RankAdapter and RankItemClickListener read directly.
 */
package unnamed;

import android.os.Bundle;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankManager extends BaseFragment implements FetchCallback, ActionCallback {
   private static RankManager instance;
   /**
    * Raw list of RankEntry objects; it stays null until the first successful reply, and each later
    * reply clears and refills it.
    */
   public List rankList;
   private RankPage rankPage;
   /**
    * Screen id captured in onEnter and returned by getReturnId.
    */
   private int pageType;

   public static RankManager getInstance() {
      if(instance == null) {
         instance = new RankManager();
      }

      return instance;
   }

   private void fetchRankList() {
      // Request id 1 is the only id onSuccess parses, so both values must stay in step.
      HttpFetcher fetcher = new HttpFetcher(this, 1);
      // The user id is appended directly to rankListUrl, so that URL must end exactly where the id
      // belongs.
      String url = ApiUrls.rankListUrl + UserInfo2.getUserId();
      fetcher.startRequest(OGWorld.instance, url, 7500, 7500);
   }

   /**
    * Posts result false with the failure string in cash, rank and date. Because crawling is true,
    * RankPage fills the rank template with that string, and result false keeps the list adapter
    * unattached.
    */
   private void sendPlaceholderData() {
      Message2 message = new Message2(1179651);
      Bundle bundle = new Bundle();
      bundle.putBoolean("result", false);
      bundle.putString("cash", OGWorld.instance.getString(R.string.rank_data_faild));
      bundle.putBoolean("crawling", true);
      bundle.putString("rank", OGWorld.instance.getString(R.string.rank_data_faild));
      bundle.putString("date", OGWorld.instance.getString(R.string.rank_data_faild));
      message.setBundle(bundle);
      EventBus.getInstance().post(message);
   }

   /**
    * Called when the 8000 ms loading indicator started in onEvent expires, because this manager is
    * passed as its callback.
    */
   @Override
   public void onTimeout() {
      AppUtils.hideLoading();
      MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.rank_data_faild));
      this.sendPlaceholderData();
   }

   @Override
   public void update(float progress) {
      EventBus.getInstance().update(progress, this);
   }

   /**
    * onFailure and onFailed both hide the loading indicator, queue the same failure dialog and
    * post placeholder data, so the page replaces its loading text.
    */
   @Override
   public void onFailure(int requestId) {
      AppUtils.hideLoading();
      MessageBoxManager.getInstance().enqueueMessageBoxDefault(OGWorld.instance.getString(R.string.game_prop_error_nomoney_tip_title), OGWorld.instance.getString(R.string.rank_data_faild), 280, 200, "none", -1, "确定", -1, "none", -1, true, -1);
      this.sendPlaceholderData();
   }

   @Override
   public void onFailed(int requestId, int code) {
      AppUtils.hideLoading();
      MessageBoxManager.getInstance().enqueueMessageBoxDefault(OGWorld.instance.getString(R.string.game_prop_error_nomoney_tip_title), OGWorld.instance.getString(R.string.rank_data_faild), 280, 200, "none", -1, "确定", -1, "none", -1, true, -1);
      this.sendPlaceholderData();
   }

   @Override
   public void onSuccess(int requestId, String body) {
      if(requestId == 1) {
         // The list is emptied before parsing. An entry that throws leaves it partly filled, and the
         // page gets the placeholder data instead.
         if(this.rankList == null) {
            this.rankList = new ArrayList();
         } else {
            this.rankList.clear();
         }

         try {
            JSONObject response = new JSONObject(body);
            // If any of the three keys is missing or null, only a message is shown. No bundle is
            // posted, so the page keeps its loading text and the list stays empty.
            if(!response.isNull("userJd") && !response.isNull("userOrderID") && !response.isNull("list")) {
               long userJd = response.getLong("userJd");
               int userOrderId = response.getInt("userOrderID");
               JSONArray list = response.getJSONArray("list");

               for(int index = 0; index < list.length(); ++index) {
                  RankEntry entry = new RankEntry();
                  entry.userId = list.getJSONObject(index).getString("UserID");
                  entry.nickname = list.getJSONObject(index).getString("NickName");
                  entry.area = list.getJSONObject(index).getString("Area");
                  entry.userJd = String.valueOf(list.getJSONObject(index).getLong("UserJD"));
                  entry.orderId = list.getJSONObject(index).getInt("OrderID");
                  this.rankList.add(entry);
               }

               Message2 message = new Message2(1179651);
               Bundle bundle = new Bundle();
               bundle.putBoolean("result", true);
               bundle.putString("cash", String.valueOf(userJd));
               boolean crawling;
               // crawling is true for ranks 1 to 99 and for any negative value: 37 gives true,
               // while 0 or 150 gives false and makes RankPage show the out-of-ranking text.
               if(userOrderId < 100 && userOrderId != 0) {
                  crawling = true;
               } else {
                  crawling = false;
               }

               bundle.putBoolean("crawling", crawling);
               bundle.putString("rank", String.valueOf(userOrderId));
               // UpdateTime is read last, so if it is missing the catch posts placeholder data
               // even though the list is already full.
               bundle.putString("date", response.getString("UpdateTime"));
               message.setBundle(bundle);
               EventBus.getInstance().post(message);
            } else {
               MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.rank_data_faild));
            }
         } catch (JSONException e) {
            e.printStackTrace();
            MessageBoxManager.getInstance().showSimpleMessage(OGWorld.instance.getString(R.string.rank_data_faild));
            this.sendPlaceholderData();
         }
      }

      // Runs for every request id and after every outcome, including the exception path.
      AppUtils.hideLoading();
   }

   @Override
   public void onEvent(Message2 message) {
      switch(message.id) {
      case 1179649:
         // getInstance() returns this same singleton, so the page built here is the one stored in
         // rankPage. The view must exist before the loading indicator and the fetch start.
         getInstance().getRankPage().onCreateView();
         AppUtils.showLoading(OGWorld.instance, false, OGWorld.instance.getString(R.string.rank_data_loading), 8000L, this);
         this.fetchRankList();
         break;
      case 1179650:
         // Goes back through the controller instead of finishing this fragment.
         OGWorld.instance.controller.back();
         break;
      case 1179651:
         getInstance().getRankPage().updateRankInfo(message.getBundle());
         break;
      case 1179653:
         this.finish();
      }

   }

   @Override
   public void onEnter() {
      // Posts 1179649, which creates the view and shows the loading before the fetch is started.
      this.getRankPage().requestRankData();
      // The screen is recorded after the request event is posted; getReturnId reports it as the
      // screen to return to.
      this.pageType = AppConfig.getCurrentScreen();
   }

   @Override
   public void onExit() {
      // The inflated root is removed before the page drops its cached views. rankPage is set to
      // null so the next onEnter builds a new RankPage.
      AppUtils.removeViewById(R.id.rank_root);
      if(this.rankPage != null) {
         this.rankPage.onDestroyView();
         this.rankPage = null;
      }

   }

   @Override
   public int getStateId() {
      return 1179648;
   }

   @Override
   public int getReturnId() {
      return this.pageType;
   }

   @Override
   public void onUserUpdated() {
   }

   @Override
   public void onBackPressed() {
      this.finish();
   }

   public RankPage getRankPage() {
      if(this.rankPage == null) {
         this.rankPage = new RankPage();
      }

      return this.rankPage;
   }
}
