/*
 * Builds the title cutscene: a fade, then a sequence with the spawn looked up by "1035" and two
 * keyframes, scaled by 1.35 and followed by a pause. It then attaches the tree under Scene.root,
 * shows it, finishes and returns itself.
 */
package app.ui;

public final class TitleScene extends Stage2 {
   public TitleScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      this.root = ActionBuilder.create()
         .add(this.fade(0, 0.4F))
         .begin()
         .add(this.lookupSpawn("1035"))
         .add(this.keyframe((byte)2, (short)1578, 0, 16, 0.0F, 0.9375F, this.EASING))
         .add(this.keyframe((byte)2, (short)1376, 0, 16, 2000.0F, 0.0F, this.EASING))
         .end()
         .scale(1.35F)
         .add(this.pause(0.4F));
      this.root.attachTo(Scene.root);
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
