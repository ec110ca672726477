/*
 * Handles the end of the first magic-card animation. It switches aspMagicAnim to stage 1 and plays
 * a two-frame sequence, each frame magicDelay long, whose end is handled by SpMagicSleepListener.
 */
package unnamed;

class SpMagicCardEndListener implements AnimationListener {
   final GameTableScene owner;

   SpMagicCardEndListener(GameTableScene owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(AnimationEvent event) {
      Logger.log("[mAspMagicCard.End]");
      this.owner.aspMagicAnim.setStage(1);
      long[] frameDurations = new long[]{this.owner.magicDelay, this.owner.magicDelay};
      this.owner.aspMagicAnim.play(frameDurations, 1, 2, 3, new SpMagicSleepListener(this));
   }
}
