/*
 * Builds one fixed animated action graph for a player, attaches it under the scene root, shows it
 * and finishes the stage.
 */
package app.ui;

public final class DefaultLayoutBuilder extends Stage2 {

   public DefaultLayoutBuilder(Player data) {
      super(data);
   }

   /**
    * The two nested combine calls merge the builder chain with a move and a shake. The resulting
    * graph is stored in root before it is attached, so the show call below gets the same graph.
    */
   @Override
   public final Stage2 build() {
      (this.root = GraphFactory.combine(GraphFactory.combine(ActionBuilder.create().begin().add(fade(1, 0.4F)).end().begin().add(delay(345)).add(frame(-1, 345, 0, 11, 8, 0.5F)).add(frame(-1, 345, 1, 11, 8, 0.5F)).add(tween(16, 0.5F, 0.0F, 0.8125F, Palette.color(31710))).add(keyframe((byte)2, (short)1718, 1, 16, 0.0F, 0.8984375F, EASING)).add(keyframe((byte)2, (short)1438, 2, 16, 0.0F, 0.8984375F, EASING)).add(keyframe((byte)2, (short)1463, 2, 16, 500.0F, 0.9375F, EASING)).add(move(2, 1, 1280.0F, 320.0F)), move(2, 0, 320.0F, 1760.0F)).add(tween(16, 0.5F, 0.8125F, 0.0F, Palette.color(31710))).add(pulse(16, 1)), shake(16, 2, 4, 0.016F, 0.032F, 0.050048828F, -0.050048828F)).add(pause(0.4F)).add(pulse(16, 0)).end().begin().end()).attachTo(Scene.root);
      Scene.show(this.root);
      // Runs only after the graph is shown, and build returns this stage for chaining.
      this.finish();
      return this;
   }
}
