/*
 * Builds the root from a sequence of a rising pulse, fade, two keyframes, move, delay and one
 * frame, combined with a second frame. A pause is added, and that is combined with a falling pulse
 * from 0.75 to 0. The root is then attached to and shown on Scene.root before finish.
 */
package app.ui;

public final class StageNineScene extends Stage2 {
   public StageNineScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      ActionBuilder sequence = ActionBuilder.create().begin().add(pulse(4, 32767, 0.0F, 0.75F, 0.075F)).add(fade(0, 0.4F)).add(keyframe((byte)2, (short)1483, 1, 14, 0.0F, 0.9375F, EASING)).add(move(1, 0, 0.0F, 480.0F)).add(keyframe((byte)2, (short)1509, 2, 14, 750.0F, 0.78125F, EASING)).add(delay(454)).add(frame(-1, 454, 0, 9, 8, 0.5F));
      ActionBuilder secondFrame = frame(-1, 454, 1, 9, 8, 0.5F);
      ActionBuilder faded = GraphFactory.combine(sequence, secondFrame).add(pause(0.4F));
      ActionBuilder shrink = pulse(4, 32767, 0.75F, 0.0F, 0.075F);
      this.root = GraphFactory.combine(faded, shrink);
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
