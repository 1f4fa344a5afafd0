package app.ui;

/**
 * A value that tells its listeners when it changes.
 */
public abstract class ChangeSource {
   public Runnable[] listeners = new Runnable[0];
}
