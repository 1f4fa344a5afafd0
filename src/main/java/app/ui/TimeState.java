package app.ui;

/**
 * The world's time of day: the hour that the server or the timeoverride command set, and the time
 * that has passed in it, which the client's loop counts.
 */
public final class TimeState {
   public static final TimeState instance = new TimeState();
   public byte hour;
   public final Clock clock = new Clock();

   public static final class Clock {
      /** Milliseconds since the hour was set. */
      public long elapsed;
   }
}
