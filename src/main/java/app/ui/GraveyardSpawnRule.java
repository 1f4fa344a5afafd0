/*
 * Builds a one-shot graveyard spawn animation for a player. It picks the enemy or friendly spawn
 * lookup by the player's side, appends a fixed chain of keyframes, attaches the result to the
 * scene root, shows it and calls finish right away. canPause always returns false.
 */
package app.ui;

public final class GraveyardSpawnRule extends Stage2 {
  public GraveyardSpawnRule(Player player) {
    super(player);
  }

  @Override
  public Stage2 build() {
    // Between the third and ninth keyframes, sprite 1402 switches between frames 2 and 3, and the
    // fifth argument rises by 100 from 750 to 1350.
    this.root = ActionBuilder.create().sequence().add(this.lookupSpawn(this.isEnemy() ? "spawn_graveyard_enemy" : "spawn_graveyard_friendly")).add(this.keyframe((byte)2, (short)1416, 1, 14, 500.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1850, 4, 14, 0.0F, 0.5F, EASING)).add(this.keyframe((byte)2, (short)1402, 2, 14, 750.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1402, 3, 14, 850.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1402, 2, 14, 950.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1402, 3, 14, 1050.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1402, 2, 14, 1150.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1402, 3, 14, 1250.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1402, 2, 14, 1350.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1376, 1, 14, 1800.0F, 1.0F, EASING)).add(this.keyframe((byte)2, (short)1376, 4, 14, 4000.0F, 1.0F, EASING)).end();
    super.root.attachTo(Scene.root);
    Scene.show(super.root);
    this.finish();
    return this;
  }

  @Override
  public boolean canPause(boolean flag) {
    return false;
  }
}
