package app.ui;

/**
 * Keeps some state in step: initialize starts it when nothing is pending, update moves the
 * pending work on.
 */
public abstract class SyncManager {
   public Object pending;

   public abstract void initialize();

   public abstract void update();
}
