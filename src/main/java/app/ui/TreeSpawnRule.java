/*
 * Builds a tree spawn animation. One branch is scaled to 0.6 and combines a keyframe with a shake
 * and a fade. It is followed by a sequence with a keyframe, a 1000 delay, a pulse and two frames,
 * combined with a second shake, then a pause and a closing pulse. The graph is attached to the
 * scene root, shown, and finish is called at once.
 */
package app.ui;

public final class TreeSpawnRule extends Stage2 {
  public TreeSpawnRule(Player player) {
    super(player);
  }

  @Override
  public Stage2 build() {
    ActionBuilder builder;
    super.root = (builder = GraphFactory.combine(GraphFactory.combine(ScaledBuilders.createScaled(0.6F).add(this.keyframe((byte)2, (short)1507, 1, 14, 0.0F, 0.8984375F, EASING)), this.shake(14, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).add(this.fade(1, 0.3F)).end().sequence().add(this.keyframe((byte)2, (short)1508, 2, 16, 0.0F, 0.9375F, EASING)).add(this.delay(1000)).add(this.pulse(16, 1)).add(this.frame(-1, 1000, 0, 11, 8, 0.5F)).add(this.frame(-1, 1000, 1, 11, 8, 0.5F)), this.shake(16, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).add(this.pause(0.4F)).add(this.pulse(16, 0)).end().sequence().end());
    // The builder is also stored as root, so attaching it here and showing root refer to the same
    // graph.
    builder.attachTo(Scene.root);
    Scene.show(super.root);
    this.finish();
    return this;
  }
}
