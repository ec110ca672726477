/*
 * Lays out the review area from the 54 GameState deckCards, in deck order. Each card with a sprite
 * in state 0 is placed in reviewOwner at a running slot and shown at scale 0.49. Each state-1 card
 * is hidden, moved to x 800 and cleared from reviewOwner. Cards in other states, or without a
 * sprite, are left untouched.
 */
package unnamed;

class ReviewCardPainter implements Runnable {
   final GameTableScene owner;

   ReviewCardPainter(GameTableScene owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      Logger.log("[paintReviewCard].count=" + this.owner.reviewOwner.size());
      // Slots start at 3, so group positions 0 to 2 are never used here. For example, the first
      // state-0 card goes to 3 and the second to 4, whatever their deck index.
      int slot = 3;

      for(int index = 0; index < GameState.getInstance().deckCards.length; ++index) {
         if(GameState.getInstance().deckCards[index].sprite != null) {
            switch(GameState.getInstance().deckCards[index].state) {
            case 0:
               int position = this.owner.reviewOwner.indexOf(GameState.getInstance().deckCards[index].sprite);
               Logger.log("[paintReviewCard].id=" + position);
               // A sprite not yet in reviewOwner is detached from its old owner before insertion.
               if(position < 0) {
                  if(GameState.getInstance().deckCards[index].sprite.hasOwner()) {
                     if(GameState.getInstance().deckCards[index].sprite.getOwner().findNode((CardNode)GameState.getInstance().deckCards[index].sprite) != null) {
                        GameState.getInstance().deckCards[index].sprite.getOwner().removeCard(GameState.getInstance().deckCards[index].sprite);
                     }

                     GameState.getInstance().deckCards[index].sprite.setOwner((CardGroup)null);
                  }

                  this.owner.reviewOwner.insertAt(GameState.getInstance().deckCards[index].sprite, slot);
               } else if(position != slot) {
                  this.owner.reviewOwner.moveTo(GameState.getInstance().deckCards[index].sprite, slot);
               }

               Logger.log("[[[[paintReviewCard]]]]=" + this.owner.reviewOwner.indexOf(GameState.getInstance().deckCards[index].sprite));
               // Only state-0 cards advance the slot, so hidden cards leave no gaps.
               ++slot;
               GameState.getInstance().deckCards[index].sprite.setScale(0.49F);
               GameState.getInstance().deckCards[index].sprite.setVisible(true);
               break;
            case 1:
               GameState.getInstance().deckCards[index].sprite.setVisible(false);
               GameState.getInstance().deckCards[index].sprite.setPosition(800.0F, 0.0F);
               GameState.getInstance().deckCards[index].clearCard(this.owner.reviewOwner);
            }
         }
      }

   }
}
