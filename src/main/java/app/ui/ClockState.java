package app.ui;

/**
 * The client's clock in milliseconds, read once a frame so that everything in a frame sees one time.
 */
public final class ClockState {
   public static volatile long currentTime = System.currentTimeMillis();

   private ClockState() {
   }
}
