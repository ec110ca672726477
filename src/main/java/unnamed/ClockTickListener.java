/*
 * Forwards each FlyEvent's elapsed value, scaled by 1000, to its GameTableScene through
 * setElapsed.
 */
package unnamed;

class ClockTickListener implements FlyListener {
   final GameTableScene owner;

   ClockTickListener(GameTableScene owner) {
      this.owner = owner;
   }

   @Override
   public void onFly(FlyEvent event) {
      // Scales the event's elapsed value by 1000; e.g. 0.25 becomes 250.
      float elapsed = 1000.0F * event.getElapsed();
      this.owner.setElapsed(elapsed);
   }
}
