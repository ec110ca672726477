/*
 * Final step of the magic-card intro chain that SpMagicCardEndListener starts. When the second
 * animation ends, it builds and attaches the flying card, waits magicDelay, hides the animation
 * and effect sprites, and then starts the flight.
 */
package unnamed;

class SpMagicSleepListener implements AnimationListener {
   final SpMagicCardEndListener owner;

   SpMagicSleepListener(SpMagicCardEndListener owner) {
      this.owner = owner;
   }

   /**
    * Builds spMagicCard for laiziRank at the spawn point, scaled to 0.6667. A hidden MagicCard
    * of the same width is attached first, and MagicCardCallback later follows it.
    */
   @Override
   public void onAnimationEnd(AnimationEvent event) {
      this.owner.owner.aspMagicAnim.setStage(3);
      this.owner.owner.spMagicCard = this.owner.owner.createMagicCard(GameState.getInstance().laiziRank);
      this.owner.owner.spMagicCard.setScale(0.6667F);
      this.owner.owner.spMagicCard.setPosition(this.owner.owner.spawnX, this.owner.owner.spawnY);
      this.owner.owner.magicCard = new MagicCard(this.owner.owner.spawnX, this.owner.owner.spawnY, this.owner.owner.spMagicCard.getWidth());
      this.owner.owner.magicCard.setVisible(false);
      this.owner.owner.sceneLayer.attachChild(this.owner.owner.magicCard);
      this.owner.owner.sceneLayer.attachChild(this.owner.owner.spMagicCard);

      try {
         // Blocks the thread that delivered the animation end for magicDelay milliseconds; an
         // interruption only ends the wait early.
         Thread.sleep(this.owner.owner.magicDelay);
      } catch (InterruptedException ex) {
         ;
      }

      this.owner.owner.aspMagicAnim.setVisible(false);
      this.owner.owner.effectSprite.setVisible(false);

      try {
         // Any exception from starting the flight is swallowed, leaving spMagicCard at the spawn
         // point.
         this.owner.owner.flyMagicCard();
      } catch (Exception ex) {
         ;
      }

   }
}
