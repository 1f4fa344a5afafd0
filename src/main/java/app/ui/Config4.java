package app.ui;

/**
 * How a NetworkWorker selects: how long one select may wait.
 */
public final class Config4 {
   public final long timeout;

   public Config4(long timeout) {
      this.timeout = timeout;
   }
}
