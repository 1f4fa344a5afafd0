package app.ui;

public final class GameTimeClock extends BaseClock {
   public GameTimeClock() {
      super(TileKind2.DEFAULT);
   }

   @Override
   public final int currentMinuteOfDay() {
      int minutes = WorldTime.minutes;
      // Hours come from the session config and minutes from world time, e.g. 7 and 30 give 450.
      return Game.session.config.hours * 60 + minutes;
   }
}
