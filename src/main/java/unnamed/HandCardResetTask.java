package unnamed;

/**
 * Returns every hand card to unhandled. Cards with a sprite are also made visible, untinted
 * (white), unpopped and moved back to GameTableScene.handBaseY; cards without one keep posY and
 * isPopped.
 */
class HandCardResetTask implements Runnable {
   final GameController owner;

   HandCardResetTask(GameController owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      for(int index = 0; index < GameState.getInstance().handCards.length; ++index) {
         GameState.getInstance().handCards[index].isHandled = false;
         if(GameState.getInstance().handCards[index].sprite != null) {
            GameState.getInstance().handCards[index].sprite.visible = true;
            GameState.getInstance().handCards[index].sprite.setColor(1.0F, 1.0F, 1.0F);
            GameState.getInstance().handCards[index].posY = GameTableScene.handBaseY;
            GameState.getInstance().handCards[index].isPopped = false;
         }
      }

   }
}
