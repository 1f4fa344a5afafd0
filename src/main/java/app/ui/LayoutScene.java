/*
 * Builds a scripted animation at scale 0.6: a delay, five keyframes, a move, a rotate and a fade,
 * then a nested 0.4-scale sequence with a pulse and a shake. That chain is wrapped in five nested
 * crossfades, with weights from 0.6 to 1.4, of tweens that fade between 0 and 0.75 for three
 * palette colors. The result is combined into a graph, stored in root, attached to Scene.root and
 * shown.
 */
package app.ui;

public final class LayoutScene extends Stage2 {
   public LayoutScene(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      (root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ColorBlend.crossfade(ScaledBuilders.createScaled(0.6F).add(delay(494))
            .add(keyframe((byte)2, (short)1455, 1, 14, 0.0F, 0.546875F, EASING))
            .add(keyframe((byte)2, (short)1450, 2, 14, 0.0F, 0.546875F, EASING))
            .add(keyframe((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, EASING)).add(move(2, 1, 1120.0F, 480.0F))
            .add(keyframe((byte)2, (short)1752, 1, 16, 666.6667F, 0.9921875F, EASING))
            .add(keyframe((byte)2, (short)1752, 1, 16, 1000.0F, 0.9921875F, EASING)).add(rotate(494, 0, 9, 11, 0.5F, 0.0F))
            .add(fade(1, 0.4F)).begin().scale(0.4F).sequence().add(pulse(16, 1)).add(shake(16, 2, 16, 0.0F, 0.032F, 0.30004883F, 0.0F)),
            tween(16, 0.25F, 0.0F, 0.75F, Palette.color(30)), 0.6F), tween(16, 0.25F, 0.75F, 0.0F, Palette.color(30)), 0.8F),
            tween(16, 0.25F, 0.0F, 0.75F, Palette.color(960)), 1.0F), tween(16, 0.25F, 0.75F, 0.0F, Palette.color(960)), 1.2F),
            tween(16, 0.25F, 0.0F, 0.75F, Palette.color(990)), 1.4F), tween(16, 0.25F, 0.75F, 0.0F, Palette.color(990)))
            .add(pause(0.25F)).add(pulse(16, 0)).end().sequence().end()).attachTo(Scene.root);
      // The graph is already attached to Scene.root when it is shown, and finish runs right after
      // in the same call.
      Scene.show(root);
      finish();
      return this;
   }
}
