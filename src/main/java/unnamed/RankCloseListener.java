/*
 * Each click builds a new Message2 with that id and posts it on the shared EventBus.
 */
package unnamed;

import android.view.View;

/**
 * Posts 1179653, which RankManager handles by exiting the page.
 */
class RankCloseListener implements View.OnClickListener {
   final RankPage page;

   RankCloseListener(RankPage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      Message2 message = new Message2(1179653);
      EventBus.getInstance().post(message);
   }
}
