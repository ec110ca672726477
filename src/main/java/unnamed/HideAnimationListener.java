/*
 * Hides the owning scene's hideSprite once the animation it listens to finishes.
 */
package unnamed;

class HideAnimationListener implements AnimationListener {
   final GameTableScene owner;

   HideAnimationListener(GameTableScene owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(AnimationEvent event) {
      Logger.log("[onAnimationEnd]");
      this.owner.hideSprite.setVisible(false);
   }
}
