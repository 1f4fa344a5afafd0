/*
 * Stage whose build assembles one animation graph. It combines a crossfade, at 0.8, of an action
 * sequence (a fade, keyframes, moves, a delay and frames) with a further frame, plus tweens in and
 * out. The graph is scaled by 0.6, stored as root and attached under Scene.root. build then shows
 * root, calls finish and returns this stage.
 */
package app.ui;

public final class StageBuilder extends Stage2 {
   public StageBuilder(final Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      (this.root = GraphFactory.combine(ColorBlend.crossfade(
         ActionBuilder.create()
            .begin()
            .add(fade(0, 0.6f))
            .end()
            .begin()
            .add(keyframe((byte)2, (short)1417, 1, 14, 0.0f, 0.9375f,
               EASING))
            .add(keyframe((byte)2, (short)1376, 1, 14, 1500f, 0f,
               EASING))
            .add(move(1, 0, 0f, 1440f))
            .add(keyframe((byte)2, (short)1483, 2, 14, 0f, 0.9921875f,
               EASING))
            .add(move(2, 0, 0f, 1440f))
            .add(keyframe((byte)2, (short)1358, 1, 14, 1583.3334f,
               0.9375f, EASING))
            .add(keyframe((byte)2, (short)1471, 2, 14, 1583.3334f,
               0.46875f, EASING))
            .add(delay(368))
            .add(frame(-1, 368, 0, 11, 9, 0.4f))
            .add(frame(-1, 368, 1, 9, 8, 0.4f)),
            frame(-1, 368, 2, 9, 8, 0.4f), 0.8f),
            tween(14, 0.25f, 0f, 0.75f,
               Palette.color(Short.MAX_VALUE)))
         .add(
            tween(14, 0.25f, 0.75f, 0f,
               Palette.color(Short.MAX_VALUE))
         )
         .scale(0.6f)
         .end()
         .begin()
         .end()).attachTo(Scene.root);
      // show receives the root assigned and attached just above, so it must run after that
      // statement; finish is called only after the graph is shown.
      Scene.show(this.root);
      this.finish();
      return this;
   }
}
