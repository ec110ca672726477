/*
 * Shows or hides the whole GameState hand at once. With hideCards true, every card is marked
 * handled and any sprite is hidden. With false, every card is marked unhandled and any sprite is
 * shown. Cards without a sprite only get the flag.
 */
package unnamed;

class HandCardVisibilityTask implements Runnable {
   final GameController owner;
   final boolean hideCards;

   HandCardVisibilityTask(GameController owner, boolean hideCards) {
      this.owner = owner;
      this.hideCards = hideCards;
   }

   @Override
   public void run() {
      for(int index = 0; index < GameState.getInstance().handCards.length; ++index) {
         if(this.hideCards) {
            GameState.getInstance().handCards[index].isHandled = true;
            if(GameState.getInstance().handCards[index].sprite != null) {
               GameState.getInstance().handCards[index].sprite.visible = false;
            }
         } else {
            GameState.getInstance().handCards[index].isHandled = false;
            if(GameState.getInstance().handCards[index].sprite != null) {
               GameState.getInstance().handCards[index].sprite.visible = true;
            }
         }
      }

   }
}
