/*
 * Readies the shared GameState res cards before they fly in. For each of the three cards it makes
 * sure the sprite sits in the scene's cardOwner group, then parks it hidden at the matching
 * slotPositions entry. After the loop it resets resFlyIndex and resFlyCount to 0 and sets
 * resFlyDone, so the scene's fly sequence can start again from the first card.
 */
package unnamed;

/**
 * Does nothing while gameStatus is 8. Otherwise each res card that has a sprite and a value other
 * than 54 is placed, hidden, at its slotPositions entry, and the fly counters are reset.
 */
class FlyResCardStarter implements Runnable {
   final GameTableScene owner;

   FlyResCardStarter(GameTableScene owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if(GameState.getInstance().gameStatus != 8) {
         for(int index = 0; index < 3; ++index) {
            if(GameState.getInstance().resCards[index].sprite != null && GameState.getInstance().resCards[index].value != 54) {
               // A sprite that is not yet in cardOwner is only added. One already there is
               // detached from any other owner and moved to index size(), the end of the group.
               if(this.owner.cardOwner.findNode(GameState.getInstance().resCards[index].sprite) == null) {
                  this.owner.cardOwner.add(GameState.getInstance().resCards[index].sprite);
               } else {
                  if(GameState.getInstance().resCards[index].value != 54 && GameState.getInstance().resCards[index].sprite.isAnimating()) {
                     // An animating sprite ends the whole loop, so it and every later res card
                     // keep their position and visibility. The counter reset below still runs.
                     break;
                  }

                  if(GameState.getInstance().resCards[index].sprite.hasOwner()) {
                     GameState.getInstance().resCards[index].sprite.getOwner().removeCard(GameState.getInstance().resCards[index].sprite);
                     GameState.getInstance().resCards[index].sprite.setOwner(null);
                  }

                  this.owner.cardOwner.moveTo(GameState.getInstance().resCards[index].sprite, this.owner.cardOwner.size());
               }

               // Card index and slot row match one to one, so card 2 always goes to
               // slotPositions[2].
               GameState.getInstance().resCards[index].sprite.setPosition(this.owner.slotPositions[index][0], this.owner.slotPositions[index][1]);
               GameState.getInstance().resCards[index].sprite.setVisible(false);
               Logger.log("[flyResCardStart].mCardRes[" + index + "].setVisible(false)");
            }
         }

         this.owner.resFlyIndex = 0;
         this.owner.resFlyCount = 0;
         this.owner.resFlyDone = true;
         return;
      }

   }
}
