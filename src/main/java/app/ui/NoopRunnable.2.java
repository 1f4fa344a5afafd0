package app.ui;

/**
 * run does nothing; it stands in wherever a Runnable is required.
 */
public final class NoopRunnable implements Runnable {
   @Override
   public final void run() {
   }
}
