package app.ui;

public final class GraveyardSpawnRule extends Layout {
  public GraveyardSpawnRule(Player player) {
    super(player);
  }

  @Override
  public Layout build() {
    // The effect name depends on whether the player is an enemy. The eleven spawns run in the
    // order added, and the whole sequence is built before it is attached and played.
    this.action = ActionBuilder.obtain().sequence().then(this.named(this.isEnemy() ? "spawn_graveyard_enemy" : "spawn_graveyard_friendly")).add(this.spawn((byte)2, (short)1416, 1, 14, 500.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1850, 4, 14, 0.0F, 0.5F, source)).add(this.spawn((byte)2, (short)1402, 2, 14, 750.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1402, 3, 14, 850.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1402, 2, 14, 950.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1402, 3, 14, 1050.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1402, 2, 14, 1150.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1402, 3, 14, 1250.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1402, 2, 14, 1350.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1376, 1, 14, 1800.0F, 1.0F, source)).add(this.spawn((byte)2, (short)1376, 4, 14, 4000.0F, 1.0F, source)).end();
    super.action.attach(Navigator.ROOT);
    Navigator.register(super.action);
    this.play();
    return this;
  }

  @Override
  public boolean isBlocking(boolean flag) {
    return false;
  }
}
