/*
 * Drives the magic card's flight through two callbacks. Each update shrinks spMagicCard by a fixed
 * step and pins it to the hidden MagicCard's position. On arrival the sprite snaps to scale 0.38
 * at targetX/targetY, and the scene is told the flight is done.
 */
package unnamed;

class MagicCardCallback implements UpdateCallback {
   final GameTableScene owner;

   MagicCardCallback(GameTableScene owner) {
      this.owner = owner;
   }

   @Override
   public void onUpdate() {
      this.owner.spMagicCard.setScale(this.owner.spMagicCard.getScale() - 0.0075447373F);
      // Velocity is zeroed, so the sprite moves only by copying magicCard's coordinates on the
      // next line.
      this.owner.spMagicCard.setVelocity(0.0F, 0.0F);
      this.owner.spMagicCard.setPosition(this.owner.magicCard.getX(), this.owner.magicCard.getY());
      Logger.log("[mSpMagicCard.onUpdate]" + this.owner.spMagicCard.getScale());
   }

   @Override
   public void onTargetReached(MagicTarget target) {
      // The pending magicTarget is handed to magicCard before the scene's reference to it is
      // cleared below.
      this.owner.magicCard.setTarget(this.owner.magicTarget);
      this.owner.spMagicCard.setScale(0.38F);
      this.owner.spMagicCard.setPosition(this.owner.targetX, this.owner.targetY);
      Logger.log("POS_FLY_MAGIC_TARGET_X=" + this.owner.targetX + "/" + this.owner.targetY);
      this.owner.magicTarget = null;
      this.owner.onMagicFlyDone(true, true);
   }
}
