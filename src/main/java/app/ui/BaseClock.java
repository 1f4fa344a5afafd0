package app.ui;

/**
 * A clock of the world, fixed to one tile kind, that tells the minute of the day.
 */
public abstract class BaseClock extends TileKindHolder {
   public BaseClock(TileKind2 kind) {
      super(kind);
   }

   public abstract int currentMinuteOfDay();
}
