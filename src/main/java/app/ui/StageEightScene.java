/*
 * A Stage2 that builds one fixed action tree, attaches and shows it on Scene.root, then finishes
 * at once. canPause returns false whatever is requested.
 */
package app.ui;

public final class StageEightScene extends Stage2 {
   public StageEightScene(Player player) {
      super(player);
   }

   @Override
   public final boolean canPause(boolean requested) {
      return false;
   }

   @Override
   public final Stage2 build() {
      this.root = ActionBuilder.create().begin().add(delay(320)).scale(0.6F).end().begin().add(keyframe((byte)2, (short)1546, 1, 14, 0.0F, 0.9921875F, EASING)).add(frame(-1, 320, 1, 9, 8, 0.4F)).end().begin().scale(0.6F).end().begin().end();
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
