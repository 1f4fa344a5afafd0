package app.ui;

public final class GameTimeClock extends BaseClock {
   public GameTimeClock() {
      super(TileKind2.DEFAULT);
   }

   @Override
   public final int currentMinuteOfDay() {
      int minutes = (int) (TimeState.instance.clock.elapsed / 60000L);
      // The hour that was set and the minutes that have passed since, e.g. 7 and 30 give 450.
      return TimeState.instance.hour * 60 + minutes;
   }
}
