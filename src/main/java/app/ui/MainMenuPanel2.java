/*
 * Builds and displays a menu animation: build assembles one animation graph at scale 0.6 from
 * keyframes, a fade, delays, frames, pulses, a shake and a pause, stores it in root and attaches
 * it to Scene.root, then shows it and calls finish.
 */
package app.ui;

public final class MainMenuPanel2 extends Stage2 {
   public MainMenuPanel2(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      (this.root = GraphFactory.combine(GraphFactory.combine(ScaledBuilders.createScaled(0.6F).add(this.keyframe((byte)2, (short)1560, 1, 14, 0.0F, 0.9921875F, this.EASING)).add(this.keyframe((byte)2, (short)1475, 1, 14, 166.66667F, 0.78125F, this.EASING)), this.keyframe((byte)2, (short)1652, 2, 14, 500.0F, 0.9921875F, this.EASING)).add(this.fade(1, 0.4F)).reverse().begin().add(this.delay(582)).add(this.frame(-1, 582, 0, 11, 8, 0.25F)).add(this.delay(198)).add(this.frame(-1, 198, 1, 11, 8, 0.5F)).add(this.keyframe((byte)2, (short)1413, 1, 16, 0.0F, 0.9921875F, this.EASING)).add(this.keyframe((byte)2, (short)1885, 2, 16, 0.0F, 0.9921875F, this.EASING)).add(this.pulse(16, 1)), this.shake(16, 2, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F)).add(this.pulse(16, 0)).add(this.pause(0.4F)).reverse().begin().reverse()).attachTo(Scene.root);
      // Runs only after root has been assigned and attached, so show receives the completed graph;
      // build returns this so calls can be chained.
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
