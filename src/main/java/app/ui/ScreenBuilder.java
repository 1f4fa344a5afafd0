/*
 * Builds one action graph, installs it as this stage's root, shows it on the scene and finishes
 * the stage, all within a single build call.
 */
package app.ui;

public final class ScreenBuilder extends Stage2 {
   public ScreenBuilder( Player player ) {
      super( player );
   }

   @Override
   public final Stage2 build() {
      // The first sequence is crossfaded with a separate keyframe at weight 0.6, tinted by two
      // opposing tweens and combined with a shake; a pause and pulse follow, then an empty
      // begin/end group closes the chain.
      ActionBuilder template 
         = GraphFactory.combine(
               ColorBlend.crossfade(
                  ActionBuilder.create()
                     .begin()
                     .add(fade(1, 0.4F))
                     .end()
                     .begin()
                     .add(delay(242))
                     .add(frame(-1, 242, 0, 11, 8, 0.75F))
                     .add(frame(-1, 242, 1, 11, 8, 0.75F))
                     .add(pulse(16, 1))
                     .add(keyframe((byte) 2, (short) 1718, 1, 16, 0.0F, 0.8984375F, EASING)), 
                  keyframe((byte) 2, (short) 1458, 2, 16, 666.6667F, 0.9375F, EASING), 
                  0.6F
               )
               .add(tween(16, 3.25F, 0.0F, 0.5F, Palette.color(990)))
               .add(tween(16, 3.25F, 0.5F, 0.0F, Palette.color(990))), 
               shake(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)
            )
            .add(pause(0.4F))
            .add(pulse(16, 0))
            .end()
            .begin()
            .end();
      root = template;
      // The graph is attached to the scene root before it is shown, and finish runs only after
      // showing.
      root.attachTo(Scene.root);
      Scene.show(root);
      finish();
      return this;
   }
}
